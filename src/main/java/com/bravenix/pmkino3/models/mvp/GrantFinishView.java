/*
 * View contract adding a single callback, onFinishGranted, to MvpView.
 */
package com.bravenix.pmkino3.models.mvp;

public interface GrantFinishView extends MvpView {
  void onFinishGranted();
}
