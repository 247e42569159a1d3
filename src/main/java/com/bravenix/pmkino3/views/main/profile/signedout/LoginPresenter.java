/*
 * Presenter for the signed-out login screen. requestSetup reads the current cinema's type and
 * tells the view which form to show. That stored type also decides, in handleLogin, how
 * LoginHelper performs the login, so requestSetup must have run before a login is attempted.
 * Results come back through callbacks that update the view only while it is still attached.
 */
package com.bravenix.pmkino3.views.main.profile.signedout;

import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.models.CinemaType;
import com.bravenix.pmkino3.models.User;
import com.bravenix.pmkino3.models.mvp.AppPresenter;
import com.bravenix.pmkino3.utils.LoginHelper;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * Presenter that handles the login
 */
public class LoginPresenter extends AppPresenter<LoginMvp.View>
        implements LoginMvp.Presenter {

    @Inject
    ApiManager apiManager;

    @Inject
    RxSchedulers schedulers;

    @Inject
    AuthManager authManager;

    @Inject
    CinemaInfoProvider cinemaInfoProvider;

    /**
     * Starts empty so onDestroy can dispose it before any login. Each handleLogin overwrites it,
     * so only the latest operation is disposed in onDestroy.
     */
    private Disposable loginOperation = Disposables.empty();
    private CinemaType cinemaType;

    private LoginHelper loginHelper;

    @Override
    public void onCreateComponent(AppComponent appComponent) {
        super.onCreateComponent(appComponent);
        appComponent.inject(this);

        this.loginHelper = new LoginHelper(apiManager, schedulers,
                authManager, cinemaInfoProvider);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.loginOperation.dispose();
    }

    @Override
    public void requestSetup() {
        // Calls get() on the cinema Optional, so a current cinema must be available when setup
        // runs.
        this.cinemaType = this.cinemaInfoProvider.getCinema().get().getType();

        // Only MARS and KINOHELD are handled; any other type leaves the form container empty.
        switch (this.cinemaType) {
            case MARS:
                this.getView().showFullLoginForm();
                break;
            case KINOHELD:
                this.getView().showEmailOnlyForm();
                break;
        }
    }

    @Override
    public void handleLogin(CharSequence upper, CharSequence lower) {
        this.getView().showLoading();

        this.loginOperation = this.loginHelper.performLogin(
                this.cinemaType == CinemaType.KINOHELD, upper, lower,
                () -> {
                    // The callback may arrive after the view has detached, so view calls are
                    // skipped in that case.
                    if (this.isViewAttached()) {
                        this.getView().hideLoading();
                        // Calls get() on the current user, relying on a successful login having
                        // set one in authManager.
                        final User user = this.authManager.currentUser().get();
                        this.getView().onSignedIn(user.getUserName());
                    }
                },
                reason -> {
                    if (this.isViewAttached()) {
                        this.getView().hideLoading();
                        this.getView().onErrorSignIn(reason);
                    }
                });

    }
}
