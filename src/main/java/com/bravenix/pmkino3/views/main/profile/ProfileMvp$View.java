package com.bravenix.pmkino3.views.main.profile;

import com.bravenix.pmkino3.models.mvp.MvpView;

public interface ProfileMvp$View extends MvpView {

    void onSignedIn();

    void onSignedOut(boolean showToast);

    void onShowRegister();

}
