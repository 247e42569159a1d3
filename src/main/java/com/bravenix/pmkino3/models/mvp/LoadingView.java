/*
 * Show and hide callbacks for a loading state; BasePresenter calls them around its Rx work.
 */
package com.bravenix.pmkino3.models.mvp;

public interface LoadingView {
  void showLoading();

  void hideLoading();
}
