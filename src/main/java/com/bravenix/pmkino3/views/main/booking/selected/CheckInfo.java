/*
 * Immutable pair of a button label and the action to run; setupSelectionCheck turns each one into
 * a button with that text that calls proceedAction when clicked.
 */
package com.bravenix.pmkino3.views.main.booking.selected;

import com.bravenix.pmkino3.functions.Action0;

public final class CheckInfo {
    public final String name;
    public final Action0 proceedAction;

    public CheckInfo(String name, Action0 proceedAction) {
        this.name = name;
        this.proceedAction = proceedAction;
    }
}
