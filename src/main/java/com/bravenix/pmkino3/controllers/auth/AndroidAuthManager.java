/*
 * Keeps the app's signed-in user in Android AccountManager accounts and mirrors it in memory. Each
 * account stores the user id under pmk-uid, the user JSON with password and card PIN blanked under
 * pmk-udt, the cinema id under pmk-cid, and the API key as the pmk-key auth token.
 * initializeForCinema loads the matching account and registers the accounts listener that destroy
 * removes. Session changes go through setCurrentAccount, which updates currentUser,
 * currentAccountName and loginState together and pushes the new state to loginStateChanges.
 */
package com.bravenix.pmkino3.controllers.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.text.TextUtils;
import android.os.Build;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.User;
import com.bravenix.pmkino3.models.api.CacheControl;
import com.bravenix.pmkino3.models.auth.LoginState;
import com.bravenix.pmkino3.models.event.LoginStateChanged;
import com.bravenix.pmkino3.utils.Json;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.utils.Strings;
import com.bravenix.util.PMUtil;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.processors.BehaviorProcessor;

import timber.log.Timber;

final class AndroidAuthManager implements AuthManager, OnAccountsUpdateListener {

    private final AccountManager accountManager;
    private final String accountType;
    /**
     * Starts signed out; only setCurrentAccount changes it, always together with currentUser.
     */
    private LoginState loginState = LoginState.signedOut();
    /**
     * Replays the latest state to each new subscriber; setCurrentAccount is its only producer.
     */
    private final BehaviorProcessor<LoginState> loginStateChanges =
        BehaviorProcessor.create();
    private Optional<User> currentUser = Optional.empty();
    private final EventStream eventStream;
    /**
     * Name of the account backing currentUser; findAccount also matches on it, so another account
     * for the same cinema is never found.
     */
    private Optional<String> currentAccountName = Optional.empty();
    /**
     * Lazy so the API manager is not resolved until currentUserFresh first calls get.
     */
    private final Lazy<ApiManager> apiManager;
    private final CinemaInfoProvider cinemaInfoProvider;
    private final FeatureManager featureManager;

    AndroidAuthManager(
        Pmkino3App app,
        FeatureManager featureManager,
        EventStream eventStream,
        CinemaInfoProvider cinemaInfoProvider,
        Lazy<ApiManager> apiManager
    ) {
        accountType = app.getAppInfo().getAccountType();
        accountManager = AccountManager.get(app);
        this.featureManager = featureManager;
        this.apiManager = apiManager;
        this.eventStream = eventStream;
        this.cinemaInfoProvider = cinemaInfoProvider;
    }

    /**
     * Takes the first account whose pmk-cid equals the cinema id and restores its user from the
     * pmk-udt JSON, so the restored user has blank password and card PIN; with no match it signs
     * out. The listener is registered last with updateImmediately true, so onAccountsUpdated runs
     * once right away and emits a LoginStateChanged event.
     */
    @Override
    public void initializeForCinema(final Cinema cinema) {
        boolean foundAccount = false;

        for (final Account account : getAccounts()) {
            String accountCinemaId = accountManager.getUserData(
                account,
                "pmk-cid"
            );

            if (cinema.getId().equals(accountCinemaId)) {
                foundAccount = true;

                final User user = Json.from(
                    accountManager.getUserData(
                        account,
                        "pmk-udt"
                    ),
                    User.class
                );

                setCurrentAccount(user, account.name);
                break;
            }
        }

        if (!foundAccount) {
            setCurrentAccount(null, null);
        }

        accountManager.addOnAccountsUpdatedListener(this, null, true);
    }

    /**
     * true keeps the in-memory user and only unregisters the listener; false also signs out.
     * Stored account data is left in place either way.
     */
    @Override
    public void destroy(final boolean nonDestructive) {
        if (!nonDestructive) {
            setCurrentAccount(null, null);
        }

        accountManager.removeOnAccountsUpdatedListener(this);
    }

    /**
     * Runs on subscription. The account name is the email, or in multi-cinema apps the email
     * followed by the capitalized cinema id in parentheses. The real password goes to
     * AccountManager as the account password, while the pmk-udt JSON gets a copy with password and
     * card PIN blanked.
     */
    @Override
    public Single<Boolean> createAccount(final User user) {
        return Single.fromCallable(() -> {
            final Cinema cinema = cinemaInfoProvider.getCinema().get();
            final String email = user.getEmail();
            final String password = user.getPassword();
            final String accountName;

            if (featureManager.isMultiCinemaApp()) {
                accountName =
                    Strings.format("{} ({})", email, Strings.capitalize(cinema.getId()));
            } else {
                accountName = email;
            }

            final Account account = new Account(accountName, accountType);

            final User.Builder builder = User.newBuilder(user);
            builder.password("");
            builder.cardPin("");
            final User sanitizedUser = builder.build();

            final Bundle userData = new Bundle(3);
            userData.putString(
                "pmk-uid",
                String.valueOf(user.getUserId())
            );
            userData.putString(
                "pmk-udt", Json.to(sanitizedUser)
            );
            userData.putString("pmk-cid", cinema.getId());

            final boolean success = accountManager.addAccountExplicitly(
                account, password, userData
            );

            // The token and the current user are set whether or not addAccountExplicitly
            // succeeded; only the authenticated notification depends on success. A missing API key
            // stores a null token.
            accountManager.setAuthToken(
                account, "pmk-key", user.getApiKey().orElse(null)
            );

            // The in-memory user here is the one passed in, not the sanitized copy.
            setCurrentAccount(user, account.name);

            if (success) {
                notifyAuthenticated(account);
            }

            return success;
        });
    }

    /**
     * Updates only the account findAccount matches on both the current cinema and
     * currentAccountName; without one the result is false and nothing changes. When the incoming
     * user has no API key the current user's key is used, and a missing or blank key returns false
     * after the password has already been written.
     */
    @Override
    public Single<Boolean> updateAccount(final User user) {
        return Single.fromCallable(() -> {
            final Optional<Account> accountOptional =
                findAccount(getAccounts(), cinemaInfoProvider.getCinema());

            final boolean success = accountOptional.isPresent();

            if (success) {
                final Account account = accountOptional.get();
                accountManager.setPassword(account, user.getPassword());

                Optional<String> apiKeyOpt = user.getApiKey();

                if (!apiKeyOpt.isPresent() && currentUser.isPresent()) {
                    apiKeyOpt = currentUser.get().getApiKey();
                }

                if (!apiKeyOpt.isPresent() ||
                    TextUtils.isEmpty(apiKeyOpt.get().trim())) {
                    Timber.e("Could not update user, api key missing");
                    return false;
                }

                final User.Builder builder = User.newBuilder(user);
                builder.password("");
                builder.cardPin("");

                if (apiKeyOpt.isPresent()) {
                    builder.apiKey(apiKeyOpt.get());
                }

                final User sanitizedUser = builder.build();
                accountManager.setUserData(
                    account,
                    "pmk-uid",
                    String.valueOf(user.getUserId())
                );
                accountManager.setUserData(
                    account,
                    "pmk-udt",
                    Json.to(sanitizedUser)
                );
                accountManager.setAuthToken(
                    account, "pmk-key", apiKeyOpt.orElse(null)
                );
                // The sanitized user, carrying the resolved API key, becomes current.
                setCurrentAccount(sanitizedUser, account.name);
                notifyAuthenticated(account);
            }

            return success;
        });
    }

    /**
     * Removes the account findAccount matches for the current cinema and account name; the
     * in-memory user is cleared only when LibraryUtil.support22removeAccount reports success.
     */
    @Override
    public Single<Boolean> removeAccount(final User user) {
        return Single.fromCallable(() -> {
            final Optional<Account> accountOptional = findAccount();

            if (accountOptional.isPresent()) {
                final Account account = accountOptional.get();
                final boolean success = LibraryUtil.support22removeAccount(
                    accountManager, account
                );

                if (success) {
                    setCurrentAccount(null, null);
                }

                return success;
            }

            return false;
        });
    }

    @Override
    public LoginState loginState() {
        return loginState;
    }

    /**
     * Consecutive states that are equal are dropped before subscribers see them.
     */
    @Override
    public Observable<LoginState> loginStateEvents() {
        return loginStateChanges.toObservable().distinctUntilChanged();
    }

    /**
     * Empty when signed out, or when the signed-in user has no key.
     */
    @Override
    public Optional<String> currentApiKey() {
        return currentUser.isPresent() ? currentUser.get().getApiKey() :
                Optional.empty();
    }

    @Override
    public Optional<User> currentUser() {
        return currentUser;
    }

    /**
     * Fetches the user with FORCE_NETWORK and writes it back through updateAccount, then returns
     * currentUser whether or not the update succeeded. onErrorReturnItem receives currentUser()
     * when the chain is built, so a failure returns the user held at call time.
     */
    @Override
    public Single<Optional<User>> currentUserFresh() {
        return apiManager.get()
            .getUser(CacheControl.FORCE_NETWORK)
            .flatMap(this::updateAccount)
            .map(updated -> currentUser())
            .onErrorReturnItem(currentUser());
    }

    /**
     * Handle remote account deletion by clearing internal user
     * reference if necessary.
     */
    @Override
    public void onAccountsUpdated(Account[] accounts) {
        // findAccount needs both the current cinema and the held account name, so a signed-in user
        // whose account is gone, or whose cinema is no longer available, is signed out.
        if (isSignedIn() && !findAccount().isPresent()) {
            setCurrentAccount(null, null);
        }

        // Emitted on every accounts change, signed in or not, carrying null when signed out.
        eventStream.emit(new LoginStateChanged(currentUser.orElse(null)));
    }

    private Account[] getAccounts() {
        return accountManager.getAccountsByType(accountType);
    }

    private Optional<Account> findAccount() {
        return findAccount(getAccounts(), cinemaInfoProvider.getCinema());
    }

    /**
     * A match needs the account type, a pmk-cid equal to the cinema id and a name equal to
     * currentAccountName; while no name is held, nothing matches. An empty cinema also yields
     * empty.
     */
    private Optional<Account> findAccount(
        Account[] accounts, Optional<Cinema> cinemaOptional
    ) {
        Account foundAccount = null;

        if (cinemaOptional.isPresent()) {
            final Cinema cinema = cinemaOptional.get();

            for (Account account : accounts) {
                if (
                    account.type.equals(accountType) &&
                    cinema.getId()
                        .equals(
                            accountManager.getUserData(
                                account,
                                "pmk-cid"
                            )
                        ) &&
                    account.name.equals(currentAccountName.orElse(null))
                ) {

                    foundAccount = account;
                    break;
                }
            }
        }

        return Optional.ofNullable(foundAccount);
    }

    private boolean isSignedIn() {
        return currentUser.isPresent();
    }

    /**
     * A null user always signs out, whatever name is passed.
     */
    private void setCurrentAccount(final User user, final String accountName) {
        currentUser = Optional.ofNullable(user);
        currentAccountName = Optional.ofNullable(accountName);
        loginState = user == null ? LoginState.signedOut() : LoginState.signedIn(user);
        loginStateChanges.onNext(loginState);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void notifyAuthenticated(Account account) {
        if (PMUtil.isAPILevelAbove(Build.VERSION_CODES.M)) {
            accountManager.notifyAccountAuthenticated(account);
        }
    }
}
