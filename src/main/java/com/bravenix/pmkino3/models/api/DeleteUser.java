/*
 * Request body that carries one user email, serialised under the key userEmail.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public final class DeleteUser {

  @JsonField(name = "userEmail") String userEmail;

  /**
   * Lets the mapper build an empty instance before it fills in the email.
   */
  DeleteUser() {
  }

  public DeleteUser(String userEmail) {
    this.userEmail = userEmail;
  }

}
