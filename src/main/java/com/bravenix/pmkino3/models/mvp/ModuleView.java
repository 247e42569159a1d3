/*
 * Standalone view callback with one method, moduleNotActivated; it does not extend MvpView.
 */
package com.bravenix.pmkino3.models.mvp;

public interface ModuleView {
  void moduleNotActivated();
}
