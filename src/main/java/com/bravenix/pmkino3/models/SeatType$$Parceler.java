/*
 * Copies a SeatType into a Parcel by packing its fields into a Bundle under field-named keys and
 * writing that Bundle. It rebuilds the object by reading the Bundle back under the same keys. The
 * PriceGroup list and map go through the Postman bundler helpers.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.CollectionBundler;
import com.workday.postman.parceler.MapBundler;
import com.workday.postman.parceler.Parceler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SeatType$$Parceler implements Parceler<SeatType> {
  @Override
  public void writeToParcel(SeatType entity, Parcel parcel) {
    Bundle bundle = new Bundle();
    bundle.putString("id", entity.id);
    bundle.putString("name", entity.name);
    bundle.putInt("seatsBuyFree", entity.seatsBuyFree);
    bundle.putInt("seatsResFree", entity.seatsResFree);
    List<PriceGroup> list0 = entity.priceGroupList;
    // A null list is simply not stored, and on reading, the missing key leaves the list null.
    if (list0 != null) {
      CollectionBundler.writeCollectionToBundle(list0, bundle, PriceGroup.class, "priceGroupList");
    }
    Map<String, PriceGroup> map0 = entity.priceGroups;
    if (map0 != null) {
      MapBundler.writeMapToBundle(map0, bundle, String.class, PriceGroup.class, "priceGroups");
    }
    parcel.writeBundle(bundle);
  }

  @Override
  public SeatType readFromParcel(Parcel parcel) {
    SeatType entity = new SeatType();
    Bundle bundle = parcel.readBundle();
    // The class loader must be set before any value is read, so that the PriceGroup entries stored
    // in the Bundle can be unmarshalled.
    bundle.setClassLoader(SeatType.class.getClassLoader());
    entity.id = bundle.getString("id");
    entity.name = bundle.getString("name");
    entity.seatsBuyFree = bundle.getInt("seatsBuyFree");
    entity.seatsResFree = bundle.getInt("seatsResFree");
    if (bundle.containsKey("priceGroupList")) {
      entity.priceGroupList = new ArrayList<>();
      CollectionBundler.readCollectionFromBundle(entity.priceGroupList, bundle, PriceGroup.class, "priceGroupList");
    }
    // Unlike the list, the map is always created, so a SeatType read back never has a null
    // priceGroups map.
    entity.priceGroups = new HashMap<>();
    MapBundler.readMapFromBundle(entity.priceGroups, bundle, String.class, PriceGroup.class, "priceGroups");
    return entity;
  }

  @Override
  public SeatType[] newArray(int size) {
    return new SeatType[size];
  }
}
