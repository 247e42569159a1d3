/*
 * Forwards host lifecycle events to a Google Maps MapView so the map keeps its state when the host
 * is recreated. The constructor must run first: it pulls the map's nested bundle out of the saved
 * state and calls onCreate. On save, the map's state goes back under one key. getMapAsync checks
 * Play services before requesting the map and reports any failure through a separate callback.
 */
package com.bravenix.pmkino3.models.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.bravenix.pmkino3.functions.Action1;
import com.bravenix.pmkino3.models.exception.GoogleApiException;

public final class MapDelegate {

  private MapView mapView;

  public MapDelegate(MapView mapView, Bundle savedInstanceState) {
    this.mapView = mapView;

    final Bundle mapState;
    if (savedInstanceState != null) {
      mapState = savedInstanceState.getBundle(Keys.MAP_STATE);
    } else {
      mapState = null;
    }

    this.mapView.onCreate(mapState);
  }

  public void onResume() {
    mapView.onResume();
  }

  public void onPause() {
    mapView.onPause();
  }

  public void onSaveInstanceState(Bundle outState) {
    Bundle mapState = new Bundle();
    // Any exception while saving is swallowed, so a possibly empty bundle is still stored and the
    // outer save never fails here.
    try {
      mapView.onSaveInstanceState(mapState);
    } catch (Exception ignored) {

    }
    outState.putBundle(Keys.MAP_STATE, mapState);
  }

  public void onDestroy() {
    mapView.onDestroy();
  }

  public void onLowMemory() {
    mapView.onLowMemory();
  }

  public void getMapAsync(OnMapReadyCallback callback, Action1<GoogleApiException> errorCallback) {
    Context context = mapView.getContext();
    GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
    int rc = apiAvailability.isGooglePlayServicesAvailable(context);
    // On any code other than SUCCESS the map is never requested; the error carries the code and a
    // resolution PendingIntent built with request code 4.
    if (rc != ConnectionResult.SUCCESS) {
      errorCallback.call(new GoogleApiException(
          rc,
          apiAvailability.getErrorResolutionPendingIntent(
              context, rc, 4)
      ));
    } else {
      mapView.getMapAsync(callback);
    }
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {

  }

  private final static class Keys {
    public static final String MAP_STATE = "map_state";
  }
}
