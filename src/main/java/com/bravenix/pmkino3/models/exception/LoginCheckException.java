/*
 * Unchecked exception type with no message; only its class carries meaning.
 */
package com.bravenix.pmkino3.models.exception;

public class LoginCheckException extends RuntimeException {}
