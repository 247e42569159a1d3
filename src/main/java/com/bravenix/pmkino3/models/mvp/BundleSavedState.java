/*
 * SavedState backed by an Android Bundle. Each getter reads the bundle and falls back to the
 * caller's default, and each putter writes to it and returns this, so calls can chain. CREATOR
 * comes from Postman, which parcels the package-private bundle field.
 */
package com.bravenix.pmkino3.models.mvp;

import android.os.Bundle;
import android.os.Parcelable;

import com.workday.postman.Postman;

import java.io.Serializable;
import java.util.ArrayList;

public class BundleSavedState extends SavedState {
  @SuppressWarnings("unused")
  public static final Parcelable.Creator<BundleSavedState> CREATOR =
      Postman.getCreator(BundleSavedState.class);

  Bundle bundle;

  /**
   * The bundle is stored by reference, so later puts write into the caller's Bundle.
   */
  public BundleSavedState(Bundle bundle) {
    this.bundle = bundle;
  }

  public BundleSavedState() {
    this(new Bundle());
  }

  /**
   * Only the Bundle-backed type can be unwrapped; any other SavedState throws RuntimeException,
   * and a null argument throws NullPointerException from getClass.
   */
  public static Bundle toBundle(SavedState savedState) {
    if (savedState instanceof BundleSavedState) {
      return ((BundleSavedState) savedState).bundle;
    }
    throw new RuntimeException(
        "BundleSavedState.toBundle() doesn't support " + savedState.getClass() + " yet");
  }

  @Override
  public String getString(String key, String defaultValue) {
    return bundle.getString(key, defaultValue);
  }

  @Override
  public long getLong(String key, long defaultValue) {
    return bundle.getLong(key, defaultValue);
  }

  @Override
  public <T extends Parcelable> ArrayList<T> getParcelableArrayList(String key,
      ArrayList<T> defaultValue) {
    ArrayList<T> result = bundle.getParcelableArrayList(key);
    // A missing key and a stored null both give the default.
    if (result == null) {
      return defaultValue;
    } else {
      return result;
    }
  }

  @Override
  public <T extends Parcelable> T getParcelable(String key, T defaultValue) {
    T result = bundle.getParcelable(key);
    if (result == null) {
      return defaultValue;
    } else {
      return result;
    }
  }

  @Override public <T extends Serializable> T getSerializable(String key, T defaultValue) {
    // Unchecked cast: a stored value of a different Serializable type surfaces as
    // ClassCastException at the caller's assignment, not here.
    T result = (T) bundle.getSerializable(key);
    if (result == null) {
      return defaultValue;
    } else {
      return result;
    }
  }

  @Override
  public SavedState putString(String key, String value) {
    bundle.putString(key, value);
    return this;
  }

  @Override public SavedState putLong(String key, long value) {
    bundle.putLong(key, value);
    return this;
  }

  @Override
  public <T extends Parcelable> SavedState putParcelableArrayList(String key,
      ArrayList<T> value) {
    bundle.putParcelableArrayList(key, value);
    return this;
  }

  @Override
  public <T extends Serializable> SavedState putSerializable(String key, T value) {
    bundle.putSerializable(key, value);
    return this;
  }

  @Override
  public String toString() {
    return "BundleSavedState{" + "data=" + bundle + '}';
  }
}
