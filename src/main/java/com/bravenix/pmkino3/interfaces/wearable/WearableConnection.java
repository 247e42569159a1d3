/*
 * Extends the device connection with three delivery calls that push login state, a purchase list
 * or a ticket notification to a wearable. Each call returns a Single that emits a boolean result.
 */
package com.bravenix.pmkino3.interfaces.wearable;

import com.bravenix.pmkino3.models.Purchase;
import com.bravenix.pmkino3.models.Tickets;
import com.bravenix.pmkino3.models.auth.LoginState;

import io.reactivex.Single;

import java.util.Collection;

public interface WearableConnection extends DeviceConnection {
	Single<Boolean> deliverLoginState(LoginState loginState);
	Single<Boolean> deliverTicketsList(Collection<? extends Purchase> purchases);
	Single<Boolean> deliverTicketsNotification(Tickets tickets);

}
