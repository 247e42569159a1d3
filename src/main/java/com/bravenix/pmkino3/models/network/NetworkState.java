/*
 * Lists the three states a network connection can be in.
 */
package com.bravenix.pmkino3.models.network;

public enum NetworkState {

    DISCONNECTED,

    CONNECTING,

    CONNECTED

}
