/*
 * Lists the two kinds of alert as enum constants.
 */
package com.bravenix.pmkino3.models;

public enum AlertType {
	REDIRECT,
	OUTDATED
}
