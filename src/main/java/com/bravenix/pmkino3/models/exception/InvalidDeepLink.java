/*
 * Checked exception that wraps the cause of a failed deep-link resolution under a fixed message.
 */
package com.bravenix.pmkino3.models.exception;

public class InvalidDeepLink extends Exception {


	public InvalidDeepLink(Exception ex) {
		super("Deep Link Resolution error", ex);
	}
}
