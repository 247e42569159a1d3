/*
 * Lists the notifications the profile screen can handle; REGISTER is the only one.
 */
package com.bravenix.pmkino3.views.main.profile;

public enum Event {
    REGISTER;
}
