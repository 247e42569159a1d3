/*
 * Unchecked exception whose message ends with the rejected amount; an amount of -1.0 is appended
 * after the fixed text.
 */
package com.bravenix.pmkino3.models.exception;

public class InvalidPrice extends RuntimeException {


	public InvalidPrice(float amount) {
		super("not a valid price response from the backend: " + amount);
	}
}
