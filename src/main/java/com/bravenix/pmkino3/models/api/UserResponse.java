/*
 * Holds the account details from an API response, filled field by field by its JSON mapper.
 * getUser copies these fields into a User through User's builder, mapping accessCosmos to the
 * admin flag, and caches the result.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.User;

/** API response carrying the user's account details. */
@JsonObject
public class UserResponse extends ApiResponse {
    /**
     * This flag becomes the User's admin flag in getUser.
     */
    @JsonField(name = "accessCosmos")
    boolean accessCosmos;

    @JsonField(name = "apiKey")
    String apiKey;

    @JsonField(name = "cardDiscountEur")
    float cardDiscountEur;

    @JsonField(name = "cardDiscountLimit")
    int cardDiscountLimit;

    @JsonField(name = "cardDiscountPercent")
    float cardDiscountPercent;

    @JsonField(name = "cardID")
    String cardId;

    @JsonField(name = "userCity")
    String city;

    @JsonField(name = "userEmail")
    String email;

    @JsonField(name = "userForename")
    String firstName;

    @JsonField(name = "guest")
    boolean isGuest;

    @JsonField(name = "subscribedToNewsletter")
    boolean subscribedToNewsletter;

    @JsonField(name = "userSurname")
    String lastName;

    @JsonField(name = "userCellphone")
    String mobileNumber;

    @JsonField(name = "userPostcode")
    String postalCode;

    @JsonField(name = "userStreet")
    String street;

    @JsonField(name = "userTelephone")
    String telephoneNumber;

    @JsonField(name = "userID")
    int userId;

    @JsonField(name = "userNickname")
    String userName;

    @JsonField(name = "userStatus")
    String userStatus;

    /**
     * Cache for getUser; it stays null until the first call.
     */
    private User user;

    public User getUser() {
        // The User is built only on the first call and later calls return the same object, so
        // changes made to the fields after that call do not reach it.
        if (user == null) {
            User.Builder builder = User.newBuilder();

            // Parsed.
            builder.admin(accessCosmos);
            // The isGuest field, read from the JSON key "guest", sets the builder's guest flag.
            builder.guest(isGuest);
            builder.subscribedToNewsletter(subscribedToNewsletter);
            builder.apiKey(apiKey);
            builder.cardId(cardId);
            builder.cardDiscountEur(cardDiscountEur);
            builder.cardDiscountLimit(cardDiscountLimit);
            builder.cardDiscountPercent(cardDiscountPercent);
            builder.mobileNumber(mobileNumber);
            builder.city(city);
            builder.email(email);
            builder.firstName(firstName);
            builder.userId(userId);
            builder.userName(userName);
            builder.userStatus(userStatus);
            builder.postalCode(postalCode);
            builder.street(street);
            builder.lastName(lastName);
            builder.telephoneNumber(telephoneNumber);

            // The User is stored in the cache here, and later calls return it without building
            // again.
            user = builder.build();
        }

        return user;
    }
}
