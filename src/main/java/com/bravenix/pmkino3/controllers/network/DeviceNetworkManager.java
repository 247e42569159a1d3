/*
 * Reports the device's connectivity from the active network of the system connectivity service,
 * and streams changes to it. One broadcast receiver pushes a freshly read state into a processor
 * on each connectivity broadcast, and repeated identical states are dropped. The receiver is
 * registered when the first subscriber arrives and unregistered when the last one disposes, with
 * observerCount tracking live subscriptions. isConnected reads the current state directly and
 * needs no subscription.
 */
package com.bravenix.pmkino3.controllers.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bravenix.pmkino3.models.network.NetworkState;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.concurrent.atomic.AtomicInteger;

final class DeviceNetworkManager implements NetworkManager {

  private final NetworkStateChangeReceiver stateChangeReceiver;
  /**
   * Number of live subscriptions to networkState; the receiver is meant to be registered only
   * while this is above zero.
   */
  private final AtomicInteger observerCount = new AtomicInteger();
  private final Context context;

  DeviceNetworkManager(Context context) {
    this.context = context;
    stateChangeReceiver = new NetworkStateChangeReceiver(context);
  }

  @Override
  public boolean isConnected() {
    NetworkState networkState = stateChangeReceiver.networkState();
    // A connecting network counts as connected, so callers may go ahead before the link is fully
    // up.
    return networkState == NetworkState.CONNECTED
        || networkState == NetworkState.CONNECTING;
  }

  @Override
  public Observable<NetworkState> networkState() {
    return stateChangeReceiver.networkChanges()
        .doOnSubscribe(disposable -> {
          // Registering on the step from 0 to 1 and unregistering on the step from 1 to 0 lets
          // several subscribers share one registered receiver.
          if (observerCount.get() == 0) {
            context.registerReceiver(stateChangeReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
          }
          observerCount.incrementAndGet();
        })
        .doOnDispose(() -> {
          if (observerCount.decrementAndGet() == 0) {
            context.unregisterReceiver(stateChangeReceiver);
          }
        });
  }

  static final class NetworkStateChangeReceiver extends BroadcastReceiver {

    private final PublishProcessor<NetworkState> stateSubject = PublishProcessor.create();
    private final Context context;

    NetworkStateChangeReceiver(Context context) {
      this.context = context;
    }

    @Override
    public void onReceive(Context intentContext, Intent intent) {
      // The intent's contents are ignored, and the state is read again from the connectivity
      // service.
      stateSubject.onNext(networkState());
    }

    NetworkState networkState() {
      ConnectivityManager connectivityManager =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

      NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
      // No active network, or one that is neither connected nor connecting, maps to DISCONNECTED.
      if (activeNetworkInfo != null) {
        if (activeNetworkInfo.isConnected()) {
          return NetworkState.CONNECTED;
        } else if (activeNetworkInfo.isConnectedOrConnecting()){
          return NetworkState.CONNECTING;
        }
      }
      return NetworkState.DISCONNECTED;
    }

    Observable<NetworkState> networkChanges() {
      // The processor replays nothing, so a subscriber sees no state until the next broadcast.
      // After that, only a state that differs from the previous one is passed on.
      return stateSubject.toObservable().distinctUntilChanged();
    }
  }
}
