/*
 * Holds one price category: an id, a display name, a float price, and flags for whether it can be
 * reserved or bought. The JSON keys come from the @JsonField names, and the Parcelable side goes
 * through Postman via CREATOR and writeToParcel.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.workday.postman.Postman;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonObject
public class PriceGroup implements Parcelable, Serializable {

	public static final Creator<PriceGroup> CREATOR = Postman.getCreator(PriceGroup.class);

	@JsonField(name = "priceTypeID")
	String id;

	@JsonField(name = "name")
	String name;

	@JsonField(name = "price")
	float price;

	/**
	 * Defaults to true, so JSON without resEnabled or buyEnabled yields a group that can be
	 * reserved and bought.
	 */
	@JsonField(name = "resEnabled")
	boolean canBeReserved = true;

	@JsonField(name = "buyEnabled")
	boolean canBePurchased = true;

	public String getId() {
		return id;
	}

	public float getPrice() {
		return price;
	}

	public String getName() {
		return name;
	}

	public boolean canBeReserved() {
		return canBeReserved;
	}

	public boolean canBePurchased() {
		return canBePurchased;
	}

	@Override
	public String toString() {
		return "PriceGroup{" +
				"id='" + id + '\'' +
				", name='" + name + '\'' +
				", price=" + price +
				", canBeReserved=" + canBeReserved +
				", canBePurchased=" + canBePurchased +
				'}';
	}

	/**
	 * Indexes the groups by getId() in a map presized to the list length. If two groups share an
	 * id, the later one in the list wins. A null id becomes the map's null key, and an empty list
	 * gives an empty map.
	 */
	public static Map<String, PriceGroup> asMap(List<PriceGroup> priceGroups) {
		Map<String, PriceGroup> map = new HashMap<>(priceGroups.size());
		for (PriceGroup priceGroup : priceGroups) {
			map.put(priceGroup.getId(), priceGroup);
		}
		return map;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Postman.writeToParcel(this, dest);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
