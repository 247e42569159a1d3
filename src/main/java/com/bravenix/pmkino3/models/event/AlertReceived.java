/*
 * Event pairing an alert with the cinema it belongs to; both are set once in the constructor and
 * only read back through the getters.
 */
package com.bravenix.pmkino3.models.event;

import com.bravenix.pmkino3.models.Alert;
import com.bravenix.pmkino3.models.Cinema;

public class AlertReceived implements Event {

	private final Alert		alert;
	private final Cinema	cinema;


	public AlertReceived(Alert alert, Cinema cinema) {
		this.alert = alert;
		this.cinema = cinema;
	}


	public Cinema getCinema() {
		return cinema;
	}


	public Alert getAlert() {
		return alert;
	}
}
