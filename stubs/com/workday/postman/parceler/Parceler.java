/* Stand-in for Postman's Parceler interface (com.workday:postman is not served); the generated $$Parceler classes implement it. */
package com.workday.postman.parceler;

import android.os.Parcel;

public interface Parceler<T> {
    void writeToParcel(T object, Parcel parcel);

    T readFromParcel(Parcel parcel);

    T[] newArray(int size);
}
