/*
 * Base view contract: the loading callbacks plus one sink for errors.
 */
package com.bravenix.pmkino3.models.mvp;

public interface MvpView extends LoadingView {
  void onError(Throwable throwable);
}
