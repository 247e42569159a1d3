package com.bravenix.pmkino3.views.main.profile.signedout;

import com.bravenix.pmkino3.models.mvp.Presenter;

public interface LoginMvp$Presenter extends Presenter<LoginMvp$View> {
    void requestSetup();

    void handleLogin(CharSequence upper, CharSequence lower);
}
