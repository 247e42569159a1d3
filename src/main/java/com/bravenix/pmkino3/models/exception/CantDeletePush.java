/*
 * Checked exception type with no message or fields, told apart only by its class.
 */
package com.bravenix.pmkino3.models.exception;

public class CantDeletePush extends Exception {
}
