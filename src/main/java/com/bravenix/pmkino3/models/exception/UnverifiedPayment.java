/*
 * Checked exception type without a message or fields, identified by its class.
 */
package com.bravenix.pmkino3.models.exception;

public class UnverifiedPayment extends Exception {}
