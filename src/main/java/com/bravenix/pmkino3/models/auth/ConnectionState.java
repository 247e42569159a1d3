/*
 * Pairs a connected flag with a LoginState. It is built through of or notConnected, or field by
 * field by the JSON mapper in the same package, which reads and writes the package-private fields
 * directly. Equality and hashing use both fields.
 */
package com.bravenix.pmkino3.models.auth;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public final class ConnectionState {
    @JsonField(name = "login")
    LoginState state;
    @JsonField(name = "connected")
    boolean connected;

    //----------------------------------------------
    // ConnectionState API.
    //----------------------------------------------

    public boolean isConnected() {
        return connected;
    }

    //----------------------------------------------
    // Object API.
    //----------------------------------------------

    @Override
    public String toString() {
        return "ConnectionState{"
                + "state=" + state
                + ", connected=" + connected
                + '}';
    }

    @Override
    public boolean equals(
            Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConnectionState)) {
            return false;
        }
        final ConnectionState other = (ConnectionState) o;
        // Two null states count as equal here, which matches hashCode treating a null state as 0.
        return this.connected == other.connected
                && (this.state != null ? this.state.equals(other.state) : other.state == null);
    }

    @Override
    public int hashCode() {
        int result = state != null ? state.hashCode() : 0;
        // Example: a null state with connected true hashes to 31 * 0 + 1 = 1, and with connected
        // false to 0.
        result = 31 * result + (connected ? 1 : 0);
        return result;
    }

    //----------------------------------------------
    // Factory.
    //----------------------------------------------

    public static ConnectionState of(LoginState state, boolean connected) {
        final ConnectionState connectionState = new ConnectionState();
        connectionState.state = state;
        connectionState.connected = connected;
        return connectionState;
    }

    /**
     * Reuses the single shared signed-out LoginState, so state is non-null but isSignedIn on it
     * reports false.
     */
    public static ConnectionState notConnected() {
        return ConnectionState.of(LoginState.signedOut(), false);
    }
}
