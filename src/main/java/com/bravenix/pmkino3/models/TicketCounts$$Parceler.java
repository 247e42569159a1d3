/*
 * Stores a TicketCounts in a Parcel as a Bundle that holds the count map under the key "map", and
 * reads it back from that Bundle.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.MapBundler;
import com.workday.postman.parceler.Parceler;

import java.util.HashMap;
import java.util.Map;

public final class TicketCounts$$Parceler implements Parceler<TicketCounts> {
	@Override public void writeToParcel(TicketCounts input, Parcel parcel) {
		Bundle __bundle = new Bundle();
		Map<String, Integer> __mapValue = input.map;
		// A null map produces an empty bundle, which readFromParcel turns into an empty map rather
		// than null.
		if (__mapValue != null) {
			MapBundler.writeMapToBundle(__mapValue, __bundle, String.class, Integer.class, "map");
		}
		parcel.writeBundle(__bundle);
	}

	@Override public TicketCounts readFromParcel(Parcel parcel) {
		TicketCounts instance = new TicketCounts();
		Bundle bundle = parcel.readBundle();
		// The bundle is given this model's class loader before any entries are unmarshalled from
		// it.
		bundle.setClassLoader(TicketCounts.class.getClassLoader());
		instance.map = new HashMap<String, Integer>();
		MapBundler.readMapFromBundle(instance.map, bundle, String.class, Integer.class, "map");
		return instance;
	}

	@Override public TicketCounts[] newArray(int size) {
		return new TicketCounts[size];
	}
}
