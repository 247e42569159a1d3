/*
 * Holds one seat category with its free purchasable and reservable seat counts and its price
 * groups. It is filled either from JSON or from a Parcel by the companion mapper and parceler,
 * which set the package-private fields directly. After JSON parsing, postDeserialize builds the
 * price-group lookup map from the list, and getPriceGroup relies on that map.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.workday.postman.Postman;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonObject
public class SeatType implements Parcelable, Serializable {

	public static final Creator<SeatType> CREATOR = Postman.getCreator(SeatType.class);

	@JsonField(name = "seatTypeID") String id;
	@JsonField(name = "name") String name;
	@JsonField(name = "priceGroups") List<PriceGroup> priceGroupList;
	@JsonField(name = "seatsBuyFree") int seatsBuyFree;
	@JsonField(name = "seatsResFree") int seatsResFree;

	@JsonIgnore Map<String, PriceGroup> priceGroups;

	public int purchaseableCount() {
		return seatsBuyFree;
	}

	public int reservableCount() {
		return seatsResFree;
	}

	/**
	 * Prefers the reservable count whenever it is positive: 2 reservable and 5 purchasable gives
	 * 2, while 0 reservable and 5 purchasable gives 5.
	 */
	public int availableCount() {
		int reservableCount = reservableCount();

		return reservableCount > 0
				? reservableCount
				: purchaseableCount();
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Map<String, PriceGroup> getPriceGroups() {
		return priceGroups;
	}

	public Optional<PriceGroup> getPriceGroup(String id) {
		// Returns an empty Optional when no group is stored under that id.
		return Optional.ofNullable(priceGroups.get(id));
	}

	public boolean hasOnlineTickets() {
		// True as soon as one group can be bought or reserved; an empty list gives false.
		return Stream.of(priceGroupList)
				.anyMatch(pg -> pg.canBePurchased || pg.canBeReserved);
	}

	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}

		if (!(other instanceof SeatType)) {
			return false;
		}

		return this.id.equals(((SeatType) other).id);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@OnJsonParseComplete
	void postDeserialize() {
		priceGroups = PriceGroup.asMap(priceGroupList);
	}

	public static Map<String, SeatType> asMap(List<SeatType> seatTypeList) {
		Map<String, SeatType> result = new HashMap<>(seatTypeList.size());
		// Seat types sharing an id overwrite each other, so the last one in the list wins.
		for (SeatType s : seatTypeList) result.put(s.getId(), s);
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Postman.writeToParcel(this, dest);
	}

}
