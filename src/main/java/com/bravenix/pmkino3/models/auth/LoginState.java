/*
 * Represents signed in or signed out. The signed-in case carries a User, and signed out means a
 * null user. signedOut always returns one shared instance, while signedIn builds a fresh one from
 * a copy of the given user. Equality and hashing follow the user alone, and toString reveals only
 * which of the two states applies, never the user's details.
 */
package com.bravenix.pmkino3.models.auth;

import com.annimon.stream.Optional;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.User;

@JsonObject
public final class LoginState {
    @JsonField(name = "user")
    User user;

    private static final LoginState SIGNED_OUT = new LoginState(null);

    //----------------------------------------------
    // Constructors.
    //----------------------------------------------

    LoginState() {
    }

    /**
     * Keeps a copy built from the given User with password and card PIN set to empty strings, so
     * this state does not hold the caller's credentials. A null user gives a signed-out instance,
     * which is how SIGNED_OUT is made.
     */
    private LoginState(
            User user) {

        if (user == null) {
            this.user = null;
        } else {
            final User.Builder builder = User.newBuilder(user);

            // blank out the password
            builder.password("");
            builder.cardPin("");

            this.user = builder.build();
        }
    }

    //----------------------------------------------
    // LoginState API.
    //----------------------------------------------

    public Optional<User> getUser() {
        return Optional.ofNullable(this.user);
    }

    public boolean isSignedIn() {
        return this.user != null;
    }

    //----------------------------------------------
    // Object API.
    //----------------------------------------------

    @Override
    public boolean equals(
            Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoginState)) {
            return false;
        }
        final LoginState other = (LoginState) o;
        return this.user != null ? this.user.equals(other.user) : other.user == null;
    }

    @Override
    public int hashCode() {
        return this.user != null ? this.user.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "LoginState{" + (this.user == null ? "SIGNED_OUT" : "SIGNED_IN") + "}";
    }

    //----------------------------------------------
    // Factory.
    //----------------------------------------------

    public static LoginState signedOut() {
        return SIGNED_OUT;
    }

    public static LoginState signedIn(
            User newUser) {

        return new LoginState(newUser);
    }

    /**
     * A present Optional goes through signedIn and so gets the same blanking, while an empty one
     * maps to the shared signed-out instance.
     */
    public static LoginState of(
            Optional<User> optional) {

        if (optional.isPresent()) {
            return signedIn(optional.get());
        }
        return signedOut();
    }
}
