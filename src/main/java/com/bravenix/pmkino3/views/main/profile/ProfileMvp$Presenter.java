package com.bravenix.pmkino3.views.main.profile;

import com.bravenix.pmkino3.models.mvp.Presenter;

public interface ProfileMvp$Presenter extends Presenter<ProfileMvp$View> {

    void requestSetup(boolean logout);

    void handleNotification(Event event);
}
