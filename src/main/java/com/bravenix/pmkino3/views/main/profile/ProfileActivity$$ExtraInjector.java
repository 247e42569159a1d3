/*
 * Copies the "logout_pls" extra from the source into the activity's logoutFlag, and leaves the
 * field as it was when the extra is absent.
 */
package com.bravenix.pmkino3.views.main.profile;

import com.f2prateek.dart.Dart;

public class ProfileActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, ProfileActivity target, Object source) {
    Object value;

    value = finder.getExtra(source, "logout_pls");
    if (value != null) {
      target.logoutFlag = (java.lang.Boolean) value;
    }
  }
}
