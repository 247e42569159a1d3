/*
 * Enum of three environment constants, each built with a string label.
 */
package com.bravenix.pmkino3.models;

public enum CinemaEnvironment {
    PRODUCTION("PRODUCTION"),
    BETA("BETA"),
    LOCAL("LOCAL");

    CinemaEnvironment(String value) {

    }
}
