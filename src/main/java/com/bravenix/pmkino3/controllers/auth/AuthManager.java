/*
 * Session contract implemented by AndroidAuthManager: account create, update and remove return
 * Singles of success flags, login state, user and API key are read synchronously, and state
 * changes arrive as an Observable.
 */
package com.bravenix.pmkino3.controllers.auth;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.User;
import com.bravenix.pmkino3.models.auth.LoginState;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface AuthManager {
    void initializeForCinema(Cinema cinema);

    void destroy(boolean nonDestructive);

    Single<Boolean> createAccount(User user);

    Single<Boolean> updateAccount(User user);

    Single<Boolean> removeAccount(User user);

    LoginState loginState();

    Observable<LoginState> loginStateEvents();

    Optional<String> currentApiKey();

    Optional<User> currentUser();

    Single<Optional<User>> currentUserFresh();
}
