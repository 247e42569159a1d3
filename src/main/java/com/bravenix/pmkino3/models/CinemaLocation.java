/*
 * Holds a cinema's coordinates, filled from JSON by LoganSquare and passed between Android
 * components as a Parcelable whose writing and Creator both come from Postman. getDistance
 * measures from these coordinates to a device Location.
 */
package com.bravenix.pmkino3.models;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.workday.postman.Postman;

@JsonObject
public class CinemaLocation implements Parcelable {

    @JsonField(name = "lat")
    double lat;

    @JsonField(name = "lng")
    double lng;


    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * returns the distance in meters to the given user location, or null if there is none
     */
    public Float getDistance(Location userLocation) {

        if (userLocation != null) {

            float[] results = new float[1];

            // distanceBetween writes the distance in meters into results[0]. A one-element array
            // is enough, because bearings are only written when the array has room for them.
            Location.distanceBetween(lat, lng,
                    userLocation.getLatitude(), userLocation.getLongitude(), results);

            return results[0];
        }

        return null;
    }

    // Parcelable ------------------------------

    public static final Parcelable.Creator<CinemaLocation> CREATOR = Postman.getCreator(CinemaLocation.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Postman.writeToParcel(this, dest);
    }
}
