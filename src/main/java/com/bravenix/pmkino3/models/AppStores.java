/*
 * Holds the store links for each platform and a flag for showing them. The class is mapped to JSON
 * through its annotated fields and passed through Android parcels with Postman. equals and
 * hashCode compare all three fields.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.workday.postman.Postman;

@JsonObject
public class AppStores implements Parcelable {

    /**
     * The package-private fields let the companion mapper and parceler in this package read and
     * write them directly.
     */
    @JsonField(name = "linkAndroid")
    String linkAndroid;
    @JsonField(name = "linkIos")
    String linkIos;
    @JsonField(name = "showApps")
    boolean showApps;

    public String getLinkAndroid() {
        return linkAndroid;
    }

    public void setLinkAndroid(String value) {
        this.linkAndroid = value;
    }

    public String getLinkIos() {
        return linkIos;
    }

    public void setLinkIos(String value) {
        this.linkIos = value;
    }

    public boolean isShowApps() {
        return showApps;
    }

    public void setShowApps(boolean value) {
        this.showApps = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The classes must match exactly, so a subclass instance is never equal to an AppStores.
        if (o == null || AppStores.class != o.getClass())
            return false;

        AppStores appStores = (AppStores) o;

        if (showApps != appStores.showApps)
            return false;
        // Two null links count as equal, and a null link never equals a non-null one.
        if (linkAndroid != null ? !linkAndroid.equals(appStores.linkAndroid) : appStores.linkAndroid != null)
            return false;
        return linkIos != null ? linkIos.equals(appStores.linkIos) : appStores.linkIos == null;
    }

    @Override
    public int hashCode() {
        // hashCode combines the same three fields that equals compares, so equal objects get equal
        // hashes; showApps adds 1 or 0 after both link hashes are multiplied through.
        int result = linkAndroid != null ? linkAndroid.hashCode() : 0;
        result = 31 * result + (linkIos != null ? linkIos.hashCode() : 0);
        result = 31 * result + (showApps ? 1 : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Parceling is delegated to Postman, and CREATOR below comes from Postman as well, so
        // reading and writing stay paired.
        Postman.writeToParcel(this, parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AppStores> CREATOR = Postman.getCreator(AppStores.class);

}
