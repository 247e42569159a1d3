/*
 * Abstract credential pair whose subclasses expose their two values through upper and lower. The
 * static create methods choose the subclass from a CredentialsType, derived either from a User or
 * from two raw strings.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.CredentialsType;
import com.bravenix.pmkino3.models.User;

@JsonObject
public abstract class Credentials {
    /**
     * The first value of the pair: the email, nickname or card ID, depending on the subclass.
     */
    public abstract String upper();

    public abstract String lower();

    /**
     * Builds credentials from a user's stored fields. The type decides which getters are read, so
     * for EMAIL_ONLY just the email is passed on.
     */
    public static Credentials create(User user) {
        CredentialsType type = CredentialsType.from(user);
        switch (type) {
            case EMAIL_ONLY:
                return new EmailOnly(user.getEmail());
            case EMAIL_AND_PASSWORD:
                return new CredentialsEmailAndPassword(user.getEmail(), user.getPassword());
            case USERNAME_AND_PASSWORD:
                return new CredentialsUsernameAndPassword(user.getUserName(), user.getPassword());
            case CARD_ID_AND_PIN:
                return new CredentialsCardIdAndPin(user.getCardId(), user.getCardPin());
        }
        // Reached when the type matches none of the four cases. The message includes the user's
        // string form.
        throw new RuntimeException("invalid credentials: " + user);
    }


    /**
     * The two strings reach every subclass in the given order, so u becomes upper() and l becomes
     * lower(). For CARD_ID_AND_PIN, for example, u is the card ID and l the PIN. The EMAIL_ONLY
     * case passes only u.
     */
    public static Credentials create(String u, String l) {
        final CredentialsType type = CredentialsType.from(u, l);
        switch(type) {
            case EMAIL_ONLY:
                return new EmailOnly(u);
            case EMAIL_AND_PASSWORD:
                return new CredentialsEmailAndPassword(u, l);
            case USERNAME_AND_PASSWORD:
                return new CredentialsUsernameAndPassword(u, l);
            case CARD_ID_AND_PIN:
                return new CredentialsCardIdAndPin(u, l);
        }
        throw new RuntimeException("invalid credentials: " + u);
    }
}
