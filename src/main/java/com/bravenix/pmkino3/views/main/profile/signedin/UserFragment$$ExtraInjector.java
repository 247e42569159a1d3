/*
 * Copies the "register_pls" extra from the source into UserFragment.shouldRegister, leaving the
 * field unchanged when the extra is absent.
 */
package com.bravenix.pmkino3.views.main.profile.signedin;

import com.f2prateek.dart.Dart;

public class UserFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, UserFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "register_pls");
    if (object != null) {
      target.shouldRegister = (boolean) object;
    }
  }
}
