/*
 * Maps a status string to its enum constant; `of` returns NO for any string that matches no value,
 * including null.
 */
package com.bravenix.pmkino3.models;

public enum SeatLoveStatus {
	LEFT_SOLO("LEFT_SOLO"),
	RIGHT_SOLO("RIGHT_SOLO"),
	LEFT("LEFT"),
	RIGHT("RIGHT"),
	NO("NO");

	public final String value;

	SeatLoveStatus(String value) {
		this.value = value;
	}

	public static SeatLoveStatus of(String query) {
		for (SeatLoveStatus status : values()) {
			if (status.value.equals(query)) {
				return status;
			}
		}

		return NO;
	}
}
