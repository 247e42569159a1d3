/*
 * Holds a user's login, contact, status and customer-card data as one value object that can move
 * as JSON, travel through an Android Parcel, or be built and copied with Builder. The fields are
 * package-private and have no setters, so only code in this package, such as the two mappers and
 * Builder, can write them; other code reads them through getters. The @JsonField names set the
 * JSON keys, and equals and hashCode cover all twenty-one fields. Builder starts either from
 * default values or from a field-by-field copy of an existing User.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.annimon.stream.Optional;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.workday.postman.Postman;

@JsonObject
public class User implements Parcelable {
    /**
     * The JSON mapper repeats these annotation names as string literals, so a renamed key must be
     * changed in both places.
     */
    @JsonField(name = "apiKey")
    String apiKey;
    /**
     * accessCosmos is read by isAdmin() and set by Builder.admin.
     */
    @JsonField(name = "accessCosmos")
    boolean accessCosmos;
    @JsonField(name = "guest")
    boolean isGuest;
    @JsonField(name = "subscribedToNewsletter")
    boolean subscribedToNewsletter;
    @JsonField(name = "userID")
    int userId;
    @JsonField(name = "userEmail")
    String email;
    @JsonField(name = "userNickname")
    String userName;
    /**
     * isEmailUnconfirmed compares this value against "REGISTERED".
     */
    @JsonField(name = "userStatus")
    String userStatus;
    @JsonField(name = "userForename")
    String firstName;
    @JsonField(name = "userSurname")
    String lastName;
    @JsonField(name = "userStreet")
    String street;
    @JsonField(name = "userPostcode")
    String postalCode;
    @JsonField(name = "userCity")
    String city;
    @JsonField(name = "userTelephone")
    String telephoneNumber;
    @JsonField(name = "userCellphone")
    String mobileNumber;
    @JsonField(name = "userPassword")
    String password;
    /**
     * hasCustomerCard tests only this field; cardPin plays no part in it.
     */
    @JsonField(name = "cardID")
    String cardId;
    @JsonField(name = "cardPIN")
    String cardPin;
    @JsonField(name = "cardDiscountEur")
    float cardDiscountEur;
    @JsonField(name = "cardDiscountLimit")
    int cardDiscountLimit;
    @JsonField(name = "cardDiscountPercent")
    float cardDiscountPercent;
    /**
     * Both null and an empty string give Optional.empty(), so a present result always holds at
     * least one character. For example, "" gives empty and "k1" gives a present "k1".
     */
    public Optional<String> getApiKey() {
        if (TextUtils.isEmpty(apiKey)) {
            return Optional.empty();
        }
        return Optional.ofNullable(apiKey);
    }
    /**
     * Returns the accessCosmos flag, the same value set by Builder.admin and parsed from the JSON
     * key accessCosmos.
     */
    public boolean isAdmin() {
        return accessCosmos;
    }

    public boolean isGuest() {
        return this.isGuest;
    }

    public boolean isSubscribedToNewsletter() {
        return subscribedToNewsletter;
    }

    /**
     * This is true only for the exact, case-sensitive status REGISTERED; null or any other text,
     * such as "registered", gives false.
     */
    public boolean isEmailUnconfirmed() {
        return (userStatus != null) && userStatus.equals("REGISTERED");
    }

    public int getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getUserName() {
        return userName;
    }
    public String getUserStatus() {return userStatus;}

    public String getFirstName() {return firstName;}

    public String getLastName() {
        return lastName;
    }

    public String getStreet() {
        return street;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCity() {
        return city;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPassword() {
        return password;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both mean no card, while an id of " " counts
     * as a card because nothing trims it.
     */
    public boolean hasCustomerCard() {
        return !TextUtils.isEmpty(cardId);
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardPin() {
        return cardPin;
    }

    public float getCardDiscountEur() {
        return cardDiscountEur;
    }

    public int getCardDiscountLimit() {
        return cardDiscountLimit;
    }

    public float getCardDiscountPercent() {
        return cardDiscountPercent;
    }

    /**
     * Two Users are equal only when their classes are identical and all twenty-one fields match.
     * Because of the exact class test, an instance of a subclass never equals a plain User.
     */
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(other == null || User.class != other.getClass()) {
            return false;
        }
        User otherObject = (User) other;
        if(accessCosmos != otherObject.accessCosmos) {
            return false;
        }
        if(isGuest != otherObject.isGuest) {
            return false;
        }
        if(subscribedToNewsletter != otherObject.subscribedToNewsletter) {
            return false;
        }
        if(userId != otherObject.userId) {
            return false;
        }
        // Float.compare, unlike ==, treats NaN as equal to NaN and tells 0.0f apart from -0.0f,
        // which keeps equals reflexive for NaN discounts.
        if(Float.compare(otherObject.cardDiscountEur, cardDiscountEur) != 0) {
            return false;
        }
        if(cardDiscountLimit != otherObject.cardDiscountLimit) {
            return false;
        }
        if(Float.compare(otherObject.cardDiscountPercent, cardDiscountPercent) != 0) {
            return false;
        }
        // Each string check is null-safe: two nulls match, but a null against a value does not.
        if(apiKey != null ? !apiKey.equals(otherObject.apiKey) : otherObject.apiKey != null) {
            return false;
        }
        if(email != null ? !email.equals(otherObject.email) : otherObject.email != null) {
            return false;
        }
        if(userName != null ? !userName.equals(otherObject.userName) : otherObject.userName != null) {
            return false;
        }
        if(userStatus != null ? !userStatus.equals(otherObject.userStatus) : otherObject.userStatus != null) {
            return false;
        }
        if(firstName != null ? !firstName.equals(otherObject.firstName) : otherObject.firstName != null) {
            return false;
        }
        if(lastName != null ? !lastName.equals(otherObject.lastName) : otherObject.lastName != null) {
            return false;
        }
        if(street != null ? !street.equals(otherObject.street) : otherObject.street != null) {
            return false;
        }
        if(postalCode != null ? !postalCode.equals(otherObject.postalCode) : otherObject.postalCode != null) {
            return false;
        }
        if(city != null ? !city.equals(otherObject.city) : otherObject.city != null) {
            return false;
        }
       if(telephoneNumber != null ? !telephoneNumber.equals(otherObject.telephoneNumber) : otherObject.telephoneNumber != null) {
            return false;
        }
        if(mobileNumber != null ? !mobileNumber.equals(otherObject.mobileNumber) : otherObject.mobileNumber != null) {
            return false;
        }
        if(password != null ? !password.equals(otherObject.password) : otherObject.password != null) {
            return false;
        }
        if(cardId != null ? !cardId.equals(otherObject.cardId) : otherObject.cardId != null) {
            return false;
        }
        return cardPin != null ? cardPin.equals(otherObject.cardPin) : otherObject.cardPin == null;
    }

    /**
     * Folds every field, in a fixed order, with the multiply-by-31 pattern; int overflow wraps
     * silently. A User holding only default values hashes to 0, because each step computes 31 * 0
     * + 0.
     */
    @Override
    public int hashCode() {
        int result = apiKey != null ? apiKey.hashCode() : 0;
        result = 31 * result + (accessCosmos ? 1 : 0);
        result = 31 * result + (isGuest ? 1 : 0);
        result = 31 * result + (subscribedToNewsletter ? 1 : 0);
        result = 31 * result + userId;
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (userName != null ? userName.hashCode() : 0);
        result = 31 * result + (userStatus != null ? userStatus.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (street != null ? street.hashCode() : 0);
        result = 31 * result + (postalCode != null ? postalCode.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (telephoneNumber != null ? telephoneNumber.hashCode() : 0);
        result = 31 * result + (mobileNumber != null ? mobileNumber.hashCode() : 0);
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (cardId != null ? cardId.hashCode() : 0);
        result = 31 * result + (cardPin != null ? cardPin.hashCode() : 0);
        // Both 0.0f and -0.0f add 0 here, because -0.0f != +0.0f is false. equals still treats
        // them as different, which is allowed for unequal objects sharing a hash. Any other value,
        // NaN included, adds its bit pattern.
        result = 31 * result + (cardDiscountEur != +0.0f ? Float.floatToIntBits(cardDiscountEur) : 0);
        result = 31 * result + cardDiscountLimit;
        result = 31 * result + (cardDiscountPercent != +0.0f ? Float.floatToIntBits(cardDiscountPercent) : 0);
        return result;
    }
    
    /**
     * Hands the writing to Postman, and the flags argument is not passed on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Postman.writeToParcel(this, dest);
    }
    /**
     * Android looks up this static CREATOR by name to rebuild a User from a parcel; Postman
     * supplies it for User.class.
     */
    public static final Parcelable.Creator<User> CREATOR = Postman.getCreator(User.class);

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same as newBuilder(null), which gives a builder over a fresh User with null strings, false
     * flags and zero numbers.
     */
    public static Builder newBuilder() {
        return newBuilder(null);
    }

    public static Builder newBuilder(User original) {
        return new Builder(original);
    }

    /**
     * Fills one User in place. Each setter returns this so that calls can be chained, and setters
     * store null or negative values exactly as given, with no checks.
     */
    public static final class Builder {

        private final User body;

        /**
         * When an original is given, each of the twenty-one fields is copied. Strings are shared
         * references, but String is immutable, so later builder calls never change the original.
         */
        Builder(User original) {
            body = new User();
            if (original == null) {
                return;
            }
            body.accessCosmos = original.accessCosmos;
            body.isGuest = original.isGuest;
            body.subscribedToNewsletter = original.subscribedToNewsletter;
            body.apiKey = original.apiKey;
            body.cardId =original.cardId;
            body.cardPin = original.cardPin;
            body.cardDiscountEur = original.cardDiscountEur;
            body.cardDiscountLimit = original.cardDiscountLimit;
            body.cardDiscountPercent = original.cardDiscountPercent;
            body.userName = original.userName;
            body.userStatus = original.userStatus;
            body.email = original.email;
            body.password = original.password;
            body.firstName = original.firstName;
            body.lastName = original.lastName;
            body.street = original.street;
            body.postalCode = original.postalCode;
            body.city = original.city;
            body.userId = original.userId;
            body.telephoneNumber = original.telephoneNumber;
            body.mobileNumber = original.mobileNumber;
        }

        public User.Builder email(String email) {
            body.email = email;
            return this;
        }

        public User.Builder apiKey(String apiKey) {
            body.apiKey = apiKey;
            return this;
        }

        public User.Builder cardId(String cardId) {
            body.cardId = cardId;
            return this;
        }

        public User.Builder cardPin(String cardPin) {
            body.cardPin = cardPin;
            return this;
        }

        public User.Builder cardDiscountEur(float discount) {
            body.cardDiscountEur = discount;
            return this;
        }

        public User.Builder cardDiscountLimit(int limit) {
            body.cardDiscountLimit = limit;
            return this;
        }

        public User.Builder cardDiscountPercent(float percent) {
            body.cardDiscountPercent = percent;
            return this;
        }

        public User.Builder password(String password) {
            body.password = password;
            return this;
        }

        public User.Builder mobileNumber(String mobileNumber) {
            body.mobileNumber = mobileNumber;
            return this;
        }

        public User.Builder city(String city) {
            body.city = city;
            return this;
        }

        /**
         * This sets accessCosmos, the flag that isAdmin reads.
         */
        public User.Builder admin(boolean admin) {
            body.accessCosmos = admin;
            return this;
        }

        public User.Builder guest(boolean guest) {
            body.isGuest = guest;
            return this;
        }

        public User.Builder subscribedToNewsletter(boolean subscribedToNewsletter) {
            body.subscribedToNewsletter = subscribedToNewsletter;
            return this;
        }

        public User.Builder firstName(String firstName) {
            body.firstName = firstName;
            return this;
        }

        public User.Builder userId(int userId) {
            body.userId = userId;
            return this;
        }

        public User.Builder userName(String userName) {
            body.userName = userName;
            return this;
        }

        public User.Builder userStatus(String userStatus) {
            body.userStatus = userStatus;
            return this;
        }

        public User.Builder postalCode(String postalCode) {
            body.postalCode = postalCode;
            return this;
        }

        public User.Builder street(String street) {
            body.street = street;
            return this;
        }

        public User.Builder lastName(String lastName) {
            body.lastName = lastName;
            return this;
        }

        public User.Builder telephoneNumber(String telephoneNumber) {
            body.telephoneNumber = telephoneNumber;
            return this;
        }

        /**
         * Returns the builder's own User rather than a copy, so repeated build calls give the same
         * instance, and setter calls made afterwards change it too.
         */
        public User build() {
            return body;
        }
    }
}
