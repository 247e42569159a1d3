/*
 * Fallback WearableConnection that WearableModule uses when no watch connector is found. init does
 * nothing, connectionStateChanges emits one notConnected state and completes, and every delivery
 * returns Single.just(false) without sending anything. With MessagesFromWatchHandler this means a
 * single false is logged and no login or ticket data leaves the phone.
 */
package com.bravenix.pmkino3.controllers.wearable;

import android.content.Context;

import com.bravenix.pmkino3.interfaces.wearable.WearableConnection;
import com.bravenix.pmkino3.models.Purchase;
import com.bravenix.pmkino3.models.Tickets;
import com.bravenix.pmkino3.models.auth.ConnectionState;
import com.bravenix.pmkino3.models.auth.LoginState;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collection;

final class NoOpWatchConnection implements WearableConnection {
    @Override // com.bravenix.pmkino3.interfaces.wearable.WearableConnection
    public void init(Context context) {
    }

    @Override // com.bravenix.pmkino3.interfaces.wearable.WearableConnection
    public Single<Boolean> deliverTicketsNotification(Tickets tickets) {
        return Single.just(false);
    }

    @Override // com.bravenix.pmkino3.interfaces.wearable.WearableConnection
    public Observable<ConnectionState> connectionStateChanges() {
        // Completing after one item means the handler's switchMap sees one disconnected state and
        // never follows login events.
        return Observable.just(ConnectionState.notConnected());
    }

    @Override // com.bravenix.pmkino3.interfaces.wearable.WearableConnection
    public Single<Boolean> deliverLoginState(LoginState loginState) {
        return Single.just(false);
    }

    @Override // com.bravenix.pmkino3.interfaces.wearable.WearableConnection
    public Single<Boolean> deliverTicketsList(Collection<? extends Purchase> list) {
        return Single.just(false);
    }
}
