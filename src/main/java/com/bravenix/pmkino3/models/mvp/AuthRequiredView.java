/*
 * View contract adding a single callback, onErrorAuthRequired, to MvpView.
 */
package com.bravenix.pmkino3.models.mvp;

public interface AuthRequiredView extends MvpView {
  void onErrorAuthRequired();
}
