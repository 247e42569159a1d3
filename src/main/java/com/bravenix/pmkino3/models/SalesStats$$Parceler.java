/*
 * Stores a SalesStats in an Android Parcel by packing its four fields into a Bundle under fixed
 * keys: the dates as Serializable and the nested revenue and counts as Parcelable. readFromParcel
 * reads back the same keys.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.Parceler;

import org.threeten.bp.LocalDate;

public final class SalesStats$$Parceler implements Parceler<SalesStats> {

	@Override
	public void writeToParcel(SalesStats source, Parcel parcel) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("dateFrom", source.dateFrom);
		bundle.putSerializable("dateTo", source.dateTo);
		bundle.putParcelable("revenue", source.revenue);
		bundle.putParcelable("counts", source.counts);
		parcel.writeBundle(bundle);
	}

	@Override
	public SalesStats readFromParcel(Parcel parcel) {
		SalesStats salesStats = new SalesStats();
		Bundle bundle = parcel.readBundle();
		// The Bundle needs a class loader that can see Revenue and Counts, or it cannot rebuild
		// them.
		bundle.setClassLoader(SalesStats.class.getClassLoader());
		salesStats.dateFrom = (LocalDate) bundle.getSerializable("dateFrom");
		salesStats.dateTo = (LocalDate) bundle.getSerializable("dateTo");
		salesStats.revenue = bundle.getParcelable("revenue");
		salesStats.counts = bundle.getParcelable("counts");
		return salesStats;
	}

	@Override
	public SalesStats[] newArray(int size) {
		// Entries start as null; the Parcelable creator uses this to allocate arrays.
		return new SalesStats[size];
	}

}
