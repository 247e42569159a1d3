/*
 * Abstract key-value store for presenter state that is also Parcelable. Getters take a default for
 * absent keys, and putters return the store so calls can chain. Parcelling is delegated to Postman
 * with this instance.
 */
package com.bravenix.pmkino3.models.mvp;

import android.os.Parcel;
import android.os.Parcelable;

import com.workday.postman.Postman;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class SavedState implements Parcelable {

  public SavedState() {
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    Postman.writeToParcel(this, out);
  }

  /**
   * Nothing special such as a file descriptor is flagged, so the content flags are zero.
   */
  @Override public int describeContents() {
    return 0;
  }

  public abstract String getString(String key, String defaultValue);

  public abstract long getLong(String key, long defaultValue);

  public abstract <T extends Parcelable> ArrayList<T> getParcelableArrayList(String key,
      ArrayList<T> defaultValue);

  public abstract <T extends Parcelable> T getParcelable(String key, T defaultValue);

  public abstract <T extends Serializable> T getSerializable(String key, T defaultValue);

  public abstract SavedState putString(String key, String value);

  public abstract SavedState putLong(String key, long value);

  public abstract <T extends Parcelable> SavedState putParcelableArrayList(String key,
      ArrayList<T> value);

  public abstract <T extends Serializable> SavedState putSerializable(String key, T value);
}
