/*
 * Event type built from a LocalDate; it exposes no fields or methods, so receivers react to its
 * class.
 */
package com.bravenix.pmkino3.models.event;

import org.threeten.bp.LocalDate;

public class DateChanged implements Event {


	public DateChanged(LocalDate day) {

	}
}
