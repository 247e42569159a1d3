/*
 * Flattens a Cinema into an Android Bundle written to a Parcel, and rebuilds it from that Bundle,
 * under Postman's Parceler contract. Fields are read and written directly, which relies on
 * Cinema's fields being package-private. Bundle keys are the Java field names rather than the JSON
 * keys. Enums travel as their constant names, lists go through CollectionBundler only when
 * non-null, and the locale is stored as a Serializable.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.CollectionBundler;
import com.workday.postman.parceler.Parceler;

import java.util.ArrayList;
import java.util.Locale;

public final class Cinema$$Parceler implements Parceler<Cinema> {

	@Override
	public void writeToParcel(Cinema input, Parcel parcel) {
		Bundle bundle = new Bundle();
		bundle.putString("url", input.url);
		bundle.putString("facebookUrl", input.facebookUrl);
		bundle.putString("privacyUrl", input.privacyUrl);
		bundle.putString("name", input.name);
		bundle.putParcelable("location", input.location);
		bundle.putString("id", input.id);
		// A list is written only when it is set, so readFromParcel can tell a null list from an
		// empty one by whether the key is present.
		if (input.statics != null) {
			CollectionBundler.writeCollectionToBundle(input.statics, bundle, CinemaStaticUrl.class, "statics");
		}
		if (input.type != null) {
			// Stored by constant name. readFromParcel maps it back with valueOf, which throws
			// IllegalArgumentException if the name no longer matches a constant.
			bundle.putString("type", input.type.name());
		}
		bundle.putString("referenceSeatTypeId", input.referenceSeatTypeId);
		bundle.putString("wheelchairSeatTypeId", input.wheelchairSeatTypeId);
		if (input.fskFilteredIds != null) {
			CollectionBundler.writeCollectionToBundle(input.fskFilteredIds, bundle, String.class, "fskFilteredIds");
		}
		bundle.putString("imprintUrl", input.imprintUrl);
		bundle.putString("termsConditionsUrl", input.termsConditionsUrl);
		bundle.putString("onlineBookingUrl", input.onlineBookingUrl);
		bundle.putParcelable("alert", input.alert);
		bundle.putParcelable("appStores", input.appStores);
		bundle.putParcelable("modules", input.modules);
		if (input.environment != null) {
			bundle.putString("environment", input.environment.name());
		}
		bundle.putSerializable("locale", input.locale);

		parcel.writeBundle(bundle);
	}

	@Override
	public Cinema readFromParcel(Parcel parcel) {
		Cinema cinema = new Cinema();
		Bundle bundle = parcel.readBundle();
		// The class loader has to be set before the getParcelable and getSerializable calls below,
		// or the Bundle cannot instantiate this app's Parcelable classes.
		bundle.setClassLoader(Cinema.class.getClassLoader());
		cinema.url = bundle.getString("url");
		cinema.facebookUrl = bundle.getString("facebookUrl");
		cinema.privacyUrl = bundle.getString("privacyUrl");
		cinema.name = bundle.getString("name");
		cinema.location = bundle.getParcelable("location");
		cinema.id = bundle.getString("id");
		if (bundle.containsKey("statics")) {
			cinema.statics = new ArrayList<CinemaStaticUrl>();
			CollectionBundler.readCollectionFromBundle(cinema.statics, bundle, CinemaStaticUrl.class, "statics");
		}
		String typeName = bundle.getString("type");
		if (typeName != null) {
			cinema.type = CinemaType.valueOf(typeName);
		}
		cinema.referenceSeatTypeId = bundle.getString("referenceSeatTypeId");
		cinema.wheelchairSeatTypeId = bundle.getString("wheelchairSeatTypeId");
		if (bundle.containsKey("fskFilteredIds")) {
			cinema.fskFilteredIds = new ArrayList<String>();
			CollectionBundler.readCollectionFromBundle(cinema.fskFilteredIds, bundle, String.class, "fskFilteredIds");
		}
		cinema.imprintUrl = bundle.getString("imprintUrl");
		cinema.termsConditionsUrl = bundle.getString("termsConditionsUrl");
		cinema.onlineBookingUrl = bundle.getString("onlineBookingUrl");
		cinema.alert = bundle.getParcelable("alert");
		cinema.appStores = bundle.getParcelable("appStores");
		cinema.modules = bundle.getParcelable("modules");
		String environmentName = bundle.getString("environment");
		if (environmentName != null) {
			cinema.environment = CinemaEnvironment.valueOf(environmentName);
		}
		// Casts back the Serializable stored by writeToParcel; the result is null when no locale
		// was written.
		cinema.locale = (Locale) bundle.getSerializable("locale");
		return cinema;
	}

    @Override
    public Cinema[] newArray(int size)
    {
        return new Cinema[size];
    }
}
