/*
 * Checked exception that only wraps a given cause and passes it to Exception.
 */
package com.bravenix.pmkino3.views.main.booking.selected;

public class CantBeBookedException extends Exception {
    public CantBeBookedException(Throwable cause) {
        super(cause);
    }
}
