/*
 * Checked exception with no fields, message or constructor of its own.
 */
package com.bravenix.pmkino3.utils.wearable.exceptions;

public class WearableConnectionException extends Exception {
}
