/*
 * Copies all twenty-one User fields into an Android Bundle, writes that Bundle as a single parcel
 * entry, and later rebuilds a User from it, under Postman's Parceler<User> contract. The Bundle
 * keys are the Java field names, not the JSON keys. writeToParcel and readFromParcel must use the
 * same key for each field, but their order does not matter because values are looked up by key.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.Parceler;

public final class User$$Parceler implements Parceler<User> {

    @Override
    public void writeToParcel(User input, Parcel parcel) {
        // Packing into one Bundle lets the reader fetch fields by name, so adding a field needs a
        // put here and a matching get below.
        Bundle bundle = new Bundle();
        bundle.putString("apiKey", input.apiKey);
        bundle.putBoolean("accessCosmos", input.accessCosmos);
        bundle.putBoolean("isGuest", input.isGuest);
        bundle.putBoolean("subscribedToNewsletter", input.subscribedToNewsletter);
        bundle.putInt("userId", input.userId);
        bundle.putString("email", input.email);
        bundle.putString("userName", input.userName);
        bundle.putString("userStatus", input.userStatus);
        bundle.putString("firstName", input.firstName);
        bundle.putString("lastName", input.lastName);
        bundle.putString("street", input.street);
        bundle.putString("postalCode", input.postalCode);
        bundle.putString("city", input.city);
        bundle.putString("telephoneNumber", input.telephoneNumber);
        bundle.putString("mobileNumber", input.mobileNumber);
        bundle.putString("password", input.password);
        bundle.putString("cardId", input.cardId);
        bundle.putString("cardPin", input.cardPin);
        bundle.putFloat("cardDiscountEur", input.cardDiscountEur);
        bundle.putInt("cardDiscountLimit", input.cardDiscountLimit);
        bundle.putFloat("cardDiscountPercent", input.cardDiscountPercent);
        // This single bundle is all that goes onto the parcel, so the reader must read exactly one
        // bundle back.
        parcel.writeBundle(bundle);

    }

    @Override
    public User readFromParcel(Parcel parcel) {
        User instance = new User();
        Bundle bundle = parcel.readBundle();
        // The class loader is set before the first get, because a read Bundle unpacks its contents
        // on first access and uses that loader to do so.
        bundle.setClassLoader(User.class.getClassLoader());
        // A missing key reads as null for strings, false for booleans and 0 for ints and floats,
        // the same as a fresh User.
        instance.apiKey = bundle.getString("apiKey");
        instance.accessCosmos = bundle.getBoolean("accessCosmos");
        instance.isGuest = bundle.getBoolean("isGuest");
        instance.subscribedToNewsletter = bundle.getBoolean("subscribedToNewsletter");
        instance.userId = bundle.getInt("userId");
        instance.email = bundle.getString("email");
        instance.userName = bundle.getString("userName");
        instance.userStatus = bundle.getString("userStatus");
        instance.firstName = bundle.getString("firstName");
        instance.lastName = bundle.getString("lastName");
        instance.street = bundle.getString("street");
        instance.postalCode = bundle.getString("postalCode");
        instance.city = bundle.getString("city");
        instance.telephoneNumber = bundle.getString("telephoneNumber");
        instance.mobileNumber = bundle.getString("mobileNumber");
        instance.password = bundle.getString("password");
        instance.cardId = bundle.getString("cardId");
        instance.cardPin = bundle.getString("cardPin");
        instance.cardDiscountEur = bundle.getFloat("cardDiscountEur");
        instance.cardDiscountLimit = bundle.getInt("cardDiscountLimit");
        instance.cardDiscountPercent = bundle.getFloat("cardDiscountPercent");
        return instance;
    }

    /**
     * Lets a Parcelable.Creator allocate a typed array of the requested length, with every entry
     * null.
     */
    @Override
    public User[] newArray(int size) {
        return new User[size];
    }
}
