/*
 * Stand-in for Postman (com.workday:postman), which no registry here serves: only the members the app calls.
 * Like the real runtime it finds the generated "<class>$$Parceler" of a type and lets it write and read the parcel.
 */
package com.workday.postman;

import android.os.Parcel;
import android.os.Parcelable;

import com.workday.postman.parceler.Parceler;

public final class Postman {

    private Postman() {
    }

    @SuppressWarnings("unchecked")
    static <T> Parceler<T> parcelerFor(Class<T> type) {
        try {
            return (Parceler<T>) Class.forName(type.getName() + "$$Parceler", true, type.getClassLoader())
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No parceler for " + type.getName(), e);
        }
    }

    public static <T> Parcelable.Creator<T> getCreator(final Class<T> type) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                return parcelerFor(type).readFromParcel(source);
            }

            @Override
            public T[] newArray(int size) {
                return parcelerFor(type).newArray(size);
            }
        };
    }

    @SuppressWarnings("unchecked")
    public static <T> void writeToParcel(T object, Parcel parcel) {
        parcelerFor((Class<T>) object.getClass()).writeToParcel(object, parcel);
    }
}
