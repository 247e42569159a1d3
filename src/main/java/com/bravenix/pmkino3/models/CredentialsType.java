/*
 * Classifies login data into one of four credential kinds. Both from methods test in the same
 * order: a valid e-mail wins, giving EMAIL_ONLY when the password is null or empty; then a value
 * Regex.NUMBER accepts gives CARD_ID_AND_PIN; anything else gives USERNAME_AND_PASSWORD.
 */
package com.bravenix.pmkino3.models;

import com.bravenix.pmkino3.utils.Regex;
import com.bravenix.util.PMUtil;

public enum CredentialsType {
    EMAIL_AND_PASSWORD,
    CARD_ID_AND_PIN,
    USERNAME_AND_PASSWORD,
    EMAIL_ONLY;

    public static CredentialsType from(User user) {
        if (Regex.E_MAIL.validate(user.email)) {
            if (PMUtil.isNullOrEmpty(user.password)) {
                return EMAIL_ONLY;
            }
            return EMAIL_AND_PASSWORD;
        } else if (Regex.NUMBER.validate(user.cardId)) {
            return CARD_ID_AND_PIN;
        } else {
            return USERNAME_AND_PASSWORD;
        }
    }

    public static CredentialsType from(String userId, String password) {
        if (Regex.E_MAIL.validate(userId)) {
            if (PMUtil.isNullOrEmpty(password)) {
                return EMAIL_ONLY;
            }
            return EMAIL_AND_PASSWORD;
        } else if (Regex.NUMBER.validate(userId)) {
            return CARD_ID_AND_PIN;
        } else {
            return USERNAME_AND_PASSWORD;
        }
    }
}
