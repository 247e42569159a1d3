/*
 * Immutable snapshot of the profile form fields, converted from and to the User model, with a
 * builder to assemble it. Text fields are held as CharSequence and become Strings only in toUser,
 * where null stays null. fromUser fills every field except password and privacyChecked, which keep
 * the builder defaults of null and false. toUser does not carry privacyChecked into the User.
 */
package com.bravenix.pmkino3.views.main.profile.signedin;

import com.bravenix.pmkino3.models.User;

public final class Inputs {

    /**
     * EditProfilePresenter also uses this as the user name when it updates a KINOHELD account.
     */
    public final CharSequence email;

    public final CharSequence userName;

    /**
     * Never set by fromUser, so a prefilled form has no password. In an update, an empty value
     * means the presenter refreshes the account from the server instead of logging in again.
     */
    public final CharSequence password;

    /**
     * Not copied into the User by toUser.
     */
    public final boolean privacyChecked;

    public final CharSequence firstName;

    public final CharSequence lastName;

    public final CharSequence street;

    public final CharSequence postalCode;

    public final CharSequence city;

    public final CharSequence telephone;

    public final CharSequence mobilePhone;

    public final boolean subscribedToNewsletter;

    public final CharSequence cardId;

    public final CharSequence cardPin;

    /**
     * Package-private. Callers go through Builder, whose build passes the arguments in this order.
     */
    Inputs(final CharSequence email, final CharSequence userName, final CharSequence password,
           final boolean privacyChecked, final CharSequence firstName, final CharSequence lastName,
           final CharSequence street, final CharSequence postalCode, final CharSequence city,
           final CharSequence telephone, final CharSequence mobilePhone,
           final boolean subscribedToNewsletter, final CharSequence cardId,
           final CharSequence cardPin) {
        this.email = email;
        this.userName = userName;
        this.password = password;
        this.privacyChecked = privacyChecked;
        this.firstName = firstName;
        this.lastName = lastName;
        this.street = street;
        this.postalCode = postalCode;
        this.city = city;
        this.telephone = telephone;
        this.mobilePhone = mobilePhone;
        this.subscribedToNewsletter = subscribedToNewsletter;
        this.cardId = cardId;
        this.cardPin = cardPin;
    }

    /**
     * Converts to String and keeps null as null, rather than turning it into the text "null".
     */
    private static String stringOrNull(final CharSequence str) {
        return str != null ? str.toString() : null;
    }

    /**
     * Maps each User getter onto the builder field with the matching meaning, for example
     * getTelephoneNumber to telephone and getMobileNumber to mobilePhone.
     */
    static Inputs fromUser(final User user) {
        return new Builder()
                .email(user.getEmail())
                .userName(user.getUserName())
                .firstName(user.getFirstName())
                .lastName(user.getLastName())
                .street(user.getStreet())
                .postalCode(user.getPostalCode())
                .city(user.getCity())
                .telephone(user.getTelephoneNumber())
                .mobilePhone(user.getMobileNumber())
                .subscribedToNewsletter(user.isSubscribedToNewsletter())
                .cardId(user.getCardId())
                .cardPin(user.getCardPin())
                .build();
    }

    static User toUser(final Inputs inputs, final User user) {
        // The id comes from the stored user, or is 0 when there is none, so the form can never
        // change it. Every other field comes from the inputs, and a null input field stays null in
        // the User.
        return User.newBuilder().userId(user != null ? user.getUserId() : 0).email(stringOrNull(inputs.email)).userName(stringOrNull(inputs.userName))
                .password(stringOrNull(inputs.password))
                .firstName(stringOrNull(inputs.firstName))
                .lastName(stringOrNull(inputs.lastName))
                .street(stringOrNull(inputs.street))
                .postalCode(stringOrNull(inputs.postalCode))
                .city(stringOrNull(inputs.city))
                .telephoneNumber(stringOrNull(inputs.telephone))
                .mobileNumber(stringOrNull(inputs.mobilePhone))
                .subscribedToNewsletter(inputs.subscribedToNewsletter)
                .cardId(stringOrNull(inputs.cardId))
                .cardPin(stringOrNull(inputs.cardPin))
                .build();
    }

    /**
     * Mutable collector for Inputs. Unset text fields stay null and unset flags stay false. Each
     * setter returns the builder for chaining. build copies the current values, so later setter
     * calls do not change Inputs already built, and one builder can produce several.
     */
    static final class Builder {

        private CharSequence email;

        private CharSequence userName;

        private CharSequence password;

        private boolean privacyChecked;

        private CharSequence firstName;

        private CharSequence lastName;

        private CharSequence street;

        private CharSequence postalCode;

        private CharSequence city;

        private CharSequence telephone;

        private CharSequence mobilePhone;

        private boolean subscribedToNewsletter;

        private CharSequence cardId;

        private CharSequence cardPin;

        Builder() {
        }

        Builder email(final CharSequence email) {
            this.email = email;
            return this;
        }

        Builder userName(final CharSequence userName) {
            this.userName = userName;
            return this;
        }

        Builder password(final CharSequence password) {
            this.password = password;
            return this;
        }

        Builder privacyChecked(final boolean privacyChecked) {
            this.privacyChecked = privacyChecked;
            return this;
        }

        Builder firstName(final CharSequence firstname) {
            this.firstName = firstname;
            return this;
        }

        Builder lastName(final CharSequence lastName) {
            this.lastName = lastName;
            return this;
        }

        Builder street(final CharSequence street) {
            this.street = street;
            return this;
        }

        Builder postalCode(final CharSequence postalCode) {
            this.postalCode = postalCode;
            return this;
        }

        Builder city(final CharSequence city) {
            this.city = city;
            return this;
        }

        Builder telephone(final CharSequence telephone) {
            this.telephone = telephone;
            return this;
        }

        Builder mobilePhone(final CharSequence mobilePhone) {
            this.mobilePhone = mobilePhone;
            return this;
        }

        Builder subscribedToNewsletter(final boolean subscribedToNewsletter) {
            this.subscribedToNewsletter = subscribedToNewsletter;
            return this;
        }

        public Builder cardId(final CharSequence cardId) {
            this.cardId = cardId;
            return this;
        }

        public Builder cardPin(final CharSequence cardPin) {
            this.cardPin = cardPin;
            return this;
        }

        /**
         * The argument order must match the Inputs constructor, which takes privacyChecked fourth
         * and subscribedToNewsletter twelfth. Swapping two CharSequence arguments here would still
         * compile.
         */
        Inputs build() {
            return new Inputs(email, userName, password, privacyChecked, firstName, lastName, street, postalCode, city, telephone, mobilePhone, subscribedToNewsletter, cardId, cardPin);
        }
    }
}
