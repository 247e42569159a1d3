/*
 * Decides which profile content the view shows, based on login state, and can sign the current
 * user out first. requestSetup subscribes to the auth manager's login state events. When asked to
 * log out and a user exists, it removes that account and tells the view to show a toast. Both
 * subscriptions live in one composite, which is cleared on destroy. Notifications from the view
 * are mapped to view calls; REGISTER opens registration.
 */
package com.bravenix.pmkino3.views.main.profile;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.models.User;
import com.bravenix.pmkino3.models.auth.LoginState;
import com.bravenix.pmkino3.models.mvp.AppPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import timber.log.Timber;

public class ProfilePresenter extends AppPresenter<ProfileMvp.View> implements ProfileMvp.Presenter {

    /**
     * Set by the members injector from onCreateComponent, and read by requestSetup, so injection
     * must happen before setup.
     */
    AuthManager authManager;

    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public void onCreateComponent(AppComponent appComponent) {
        super.onCreateComponent(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every subscription added by requestSetup and leaves the composite usable
        // for later additions.
        subscriptions.clear();
    }

    @Override
    public void requestSetup(boolean logout) {
        final Observable<LoginState> loginStates = authManager.loginStateEvents();
        final Optional<User> currentUser = authManager.currentUser();
        // With no current user there is nothing to remove, so the logout request is ignored.
        if (logout && currentUser.isPresent()) {
            subscriptions.add(
                    authManager.removeAccount(currentUser.get())
                            .compose(asyncSingle())
                            .filter(ok -> ok)
                            .subscribe(
                                    ok -> getView().onSignedOut(true),
                                    e -> Timber.e(e, "logout error")
                            )
            );
        }

        subscriptions.add(
                loginStates.compose(asyncObservable()).subscribe(
                        state -> onLoginStateChanged(state),
                        e -> Timber.e(e, "login state change error")
                )
        );
    }

    @Override
    public void handleNotification(Event event) {
        switch (event) {
            case REGISTER:
                getView().onShowRegister();
                break;
        }
    }

    private void onLoginStateChanged(LoginState state) {
        // Signed-out states show the login content without the toast that the explicit logout path
        // shows.
        if (state.isSignedIn()) {
            getView().onSignedIn();
        } else {
            getView().onSignedOut(false);
        }
    }
}
