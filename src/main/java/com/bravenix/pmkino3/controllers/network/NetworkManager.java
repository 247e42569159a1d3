/*
 * Contract for checking current connectivity and observing connectivity changes.
 */
package com.bravenix.pmkino3.controllers.network;

import com.bravenix.pmkino3.models.network.NetworkState;

import io.reactivex.Observable;

public interface NetworkManager {

  boolean isConnected();

  Observable<NetworkState> networkState();
}
