/*
 * Presenter lifecycle contract covering view attach and detach, creation with saved state and a
 * dependency graph, host lifecycle events, and state saving.
 */
package com.bravenix.pmkino3.models.mvp;

import com.bravenix.pmkino3.MvpGraph;

public interface Presenter<V extends MvpView> {
  void attachView(V view);

  void detachView();

  void onCreate(SavedState savedState);

  <T extends MvpGraph> void onCreateComponent(T graph);

  void onStart();

  void onStop();

  void onResume();

  void onPause();

  void onDestroy();

  void onSave(SavedState outState);
}
