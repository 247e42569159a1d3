/*
 * Names what saving the profile form does: create a user, create one from a guest, update, or
 * nothing.
 */
package com.bravenix.pmkino3.views.main.profile.signedin;

public enum ActionMode {
    CREATE_USER,
    CREATE_USER_GUEST,
    UPDATE_USER,
    NOTHING
}
