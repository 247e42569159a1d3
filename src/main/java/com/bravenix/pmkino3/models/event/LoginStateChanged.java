/*
 * Event holding the user after a login change, wrapped in an Optional so a null user becomes empty
 * and signedInUser() never returns null.
 */
package com.bravenix.pmkino3.models.event;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.models.User;

public class LoginStateChanged implements Event {

	private final Optional<User> user;


	public LoginStateChanged(User signedInUser) {
		user = Optional.ofNullable(signedInUser);
	}


	public Optional<User> signedInUser() {
		return user;
	}
}
