/*
 * Keeps a connected watch in step with the phone's sign-in state and stored purchases. init
 * subscribes to the connection-state stream and, while connected, follows AuthManager's login
 * events. When a user is signed in, each emission of their stored purchases sends both the login
 * state and the purchase list. When no one is signed in, only the login state is sent. Each result
 * is logged at debug level, and an error reaching the subscriber is logged through Timber.e and
 * ends the subscription.
 */
package com.bravenix.pmkino3.controllers.wearable;

import android.content.Context;

import androidx.core.util.Pair;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.interfaces.wearable.DeviceMessageHandler;
import com.bravenix.pmkino3.interfaces.wearable.WearableConnection;
import com.bravenix.pmkino3.models.auth.ConnectionState;
import com.bravenix.pmkino3.utils.wearable.exceptions.WearableConnectionException;

import io.reactivex.Observable;

import timber.log.Timber;

final class MessagesFromWatchHandler implements DeviceMessageHandler {
    private final AuthManager authManager;
    private final RxSchedulers schedulers;
    private final Storage storage;
    private final WearableConnection wearableConnection;

    public MessagesFromWatchHandler(Pmkino3App app, Storage storage, WearableConnection wearableConnection, AuthManager authManager, RxSchedulers schedulers) {
        this.storage = storage;
        this.wearableConnection = wearableConnection;
        this.authManager = authManager;
        this.schedulers = schedulers;
    }

    // While a watch is connected, pushes the current login state and the user's tickets to it
    @Override // com.bravenix.pmkino3.interfaces.wearable.DeviceMessageHandler
    public void init(Context context) {
        // distinctUntilChanged drops a state equal to the previous one, so a repeat does not
        // restart the inner chains below.
        this.wearableConnection.connectionStateChanges().distinctUntilChanged().onErrorResumeNext(err -> {
            // A WearableConnectionException is swapped for a single notConnected state, after
            // which this replacement stream completes and no further connection changes are seen;
            // other errors pass on to Timber::e.
            if (err instanceof WearableConnectionException) {
                return Observable.just(ConnectionState.notConnected());
            }
            return Observable.error(err);
        }).switchMap(newState -> {
            if (newState.isConnected()) {
                // Both switchMaps dispose the previous inner chain on a new emission, so
                // disconnecting or a new login state stops the old user's purchase stream.
                return this.authManager.loginStateEvents().switchMap(loginState -> {
                    if (loginState.isSignedIn()) {
                        Timber.w("Watch: Switch to observing current User: %s", loginState);
                        // Pairing a one-shot just(loginState) through combineLatest re-sends both
                        // items on every purchase-list emission. zipWith gives true only when both
                        // deliveries return true; for example, true and false yield false.
                        return Observable.combineLatest(Observable.just(loginState),
                                this.storage.storedPurchases(loginState.getUser().get()), Pair::create)
                                .flatMapSingle(pair -> this.wearableConnection.deliverLoginState(pair.first)
                                        .zipWith(this.wearableConnection.deliverTicketsList(pair.second),
                                                (loginStatePushed, listPushed) -> loginStatePushed && listPushed)
                                        .compose(this.schedulers.applySingle()));
                    }
                    Timber.w("Watch: Switch to observing nobody: %s", loginState);
                    // just(false) only starts the chain; the emitted value is deliverLoginState's
                    // result.
                    return Observable.just(false).flatMapSingle(b -> this.wearableConnection.deliverLoginState(loginState));
                });
            }
            // While disconnected a single false is emitted and logged, and nothing is sent to the
            // watch.
            return Observable.just(false);
        }).compose(this.schedulers.applyObservable()).subscribe(result -> Timber.d("updated. result=%s", result), Timber::e);
    }
}
