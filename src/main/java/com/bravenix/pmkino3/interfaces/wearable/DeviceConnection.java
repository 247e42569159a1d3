/*
 * Declares a device link that is initialized with an Android context and then publishes connection
 * state changes as an observable stream.
 */
package com.bravenix.pmkino3.interfaces.wearable;

import android.content.Context;

import com.bravenix.pmkino3.models.auth.ConnectionState;

import io.reactivex.Observable;

public interface DeviceConnection {

    void init(Context context);

    Observable<ConnectionState> connectionStateChanges();
}
