/*
 * Casts the graph to AppComponent after the base setup and hands it to an overridable hook; any
 * other graph type throws ClassCastException.
 */
package com.bravenix.pmkino3.models.mvp;

import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.MvpGraph;

public class AppPresenter<V extends MvpView> extends BasePresenter<V> {
  @Override public final <T extends MvpGraph> void onCreateComponent(T component) {
    super.onCreateComponent(component);
    onCreateComponent((AppComponent) component);
  }

  protected void onCreateComponent(AppComponent component) {
  }
}
