/*
 * Validates login input, sends it to the login API, stores the returned user as an account and
 * reports the outcome through callbacks. performLogin checks the username and password locally,
 * then subscribes to loginAction, which adds the credentials to the API user, creates or updates
 * the stored account through the auth manager and applies the scheduler transformer. Failures
 * reach the caller as LoginFailedReason values, each carrying a message string resource.
 */
package com.bravenix.pmkino3.utils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.functions.Action0;
import com.bravenix.pmkino3.functions.Action1;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.CinemaType;
import com.bravenix.pmkino3.models.User;
import com.bravenix.pmkino3.models.api.Credentials;
import com.bravenix.pmkino3.models.exception.ApiException;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import timber.log.Timber;

public final class LoginHelper {

    private final ApiManager apiManager;
    private final RxSchedulers schedulers;
    private final AuthManager authManager;
    private final Cinema cinema;

    public LoginHelper(ApiManager apiManager, RxSchedulers schedulers,
                       AuthManager authManager, CinemaInfoProvider cinemaInfoProvider) {
        this.apiManager = apiManager;
        this.schedulers = schedulers;
        this.authManager = authManager;
        // The cinema is read once here; calling get() on the provider's Optional means a cinema
        // must already be present when the helper is constructed, otherwise construction throws.
        this.cinema = cinemaInfoProvider.getCinema().get();
    }

    public Disposable performLogin(boolean isMailLogin, @NonNull CharSequence username,
                                CharSequence password, Action0 onLoginSuccess,
                                Action1<LoginFailedReason> onLoginFailReason) {
        final String usernameStr = username.toString();
        final String passwordStr = password != null ? password.toString() : null;
        // Check if the fields at least aren't empty.
        if (!isMailLogin) {
            // With a plain username both fields must be non-empty; with mail login only the
            // username's e-mail format is checked, so an empty password goes on to the API.
            if (PMUtil.isNullOrEmpty(usernameStr, passwordStr)) {
                onLoginFailReason.call(LoginFailedReason.INCOMPLETE_INPUT);
                // Returning an empty Disposable lets callers dispose the result the same way
                // whether or not a request was started.
                return Disposables.empty();
            }
        } else if (!Regex.E_MAIL.validate(usernameStr)) {
            onLoginFailReason.call(LoginFailedReason.EMAIL_REQUIRED);
            return Disposables.empty();
        }
        // Call the REST API to login.
        return loginAction(Credentials.create(usernameStr, passwordStr)).subscribe(
                isAuthenticated -> {
                    onLoginSuccess.call();
                }, throwable -> {
                    LoginFailedReason failReason;
                    // Only an API error with HTTP status 400 counts as wrong credentials; any
                    // other failure, including non-API exceptions, is logged and reported as a
                    // network issue.
                    if (throwable instanceof ApiException &&
                            (((ApiException) throwable).getResponse().getHttpStatus() == 400)) {
                            failReason = LoginFailedReason.INVALID_CREDENTIALS;
                    } else {
                        failReason = LoginFailedReason.NETWORK_ISSUE;
                        Timber.e(throwable);
                    }
                    onLoginFailReason.call(failReason);
                });
    }

    public Single<Boolean> loginAction(Credentials credentials) {
        return apiManager.login(credentials)
                .map(user -> {
                    User.Builder builder = User.newBuilder(user);
                    // The stored password comes from credentials.lower(), and only for KINOHELD
                    // cinemas is the user name replaced by credentials.upper(); other cinema types
                    // keep the name the API returned.
                    builder.password(credentials.lower());
                    if (cinema.getType() == CinemaType.KINOHELD) {
                        builder.userName(credentials.upper());
                    }
                    return builder.build();
                })
                .flatMap(user -> authManager.loginState().isSignedIn()
                        // If there's already an account, update it with the new credentials.
                        ? authManager.updateAccount(user)
                        // If there's no account, we simply create a new one.
                        : authManager.createAccount(user))
                .compose(schedulers.applySingle());
    }

    /**
     * Each reason holds the string resource of the message shown for that failure.
     */
    public enum LoginFailedReason {
        INCOMPLETE_INPUT(R.string.toast_errorincompleteinput),
        INVALID_CREDENTIALS(R.string.toast_errorinvalidlogin),
        NETWORK_ISSUE(R.string.toast_errorgeneral),
        EMAIL_REQUIRED(R.string.toast_erroremailrequired);

        public final int resId;

        LoginFailedReason(@StringRes int resId) {
            this.resId = resId;
        }

    }

}
