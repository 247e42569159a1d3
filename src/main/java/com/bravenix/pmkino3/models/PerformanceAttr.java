/*
 * Represents a performance attribute with an integer id and a display name. of() keeps one shared
 * instance per id in a static SparseArray, and equality and hashing use only the id.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.workday.postman.Postman;

@JsonObject
public class PerformanceAttr implements Parcelable {

    /**
     * Must be declared before NONE, because NONE's initializer calls of(), which reads this array.
     */
    private static final SparseArray<PerformanceAttr> VALUES = new SparseArray<>(32);

    public static final PerformanceAttr NONE = of(0, "");

    @JsonField(name = "id")
    int id;

    @JsonField(name = "name")
    String name;

    PerformanceAttr() {

    }

    public static PerformanceAttr of(final int id, final String name) {

        // A known id returns the cached instance and ignores the name passed in. After of(3,
        // "3D"), of(3, "X") still returns the object named "3D".
        final PerformanceAttr existing = VALUES.get(id);
        if (null != existing) {
            return existing;
        }

        final PerformanceAttr pa = new PerformanceAttr();
        pa.id = id;
        pa.name = name;
        VALUES.put(id, pa);
        return pa;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "PerformanceAttr{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PerformanceAttr)) {
            return false;
        }
        // Only ids are compared, so instances read from JSON or a Parcel equal the cached one with
        // the same id.
        return ((PerformanceAttr) obj).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        Postman.writeToParcel(this, dest);
    }

    public static final Parcelable.Creator<PerformanceAttr> CREATOR =
            Postman.getCreator(PerformanceAttr.class);
}
