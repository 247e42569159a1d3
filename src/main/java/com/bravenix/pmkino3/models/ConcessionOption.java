/*
 * Three concession choices, with NONE meaning no concession.
 */
package com.bravenix.pmkino3.models;

public enum ConcessionOption {

    SEAT_DELIVERY,
    FASTLANE,
    NONE

}
