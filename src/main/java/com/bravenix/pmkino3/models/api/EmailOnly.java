/*
 * Credentials made up of an email alone, sent under the key userEmail; upper returns that email
 * and lower returns an empty string.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public final class EmailOnly extends Credentials {

  @JsonField(name = "userEmail") String email;

  /**
   * The mapper needs this to create an instance before parsing.
   */
  EmailOnly() {
  }

  public EmailOnly(String email) {
    this.email = email;
  }

  @Override public String upper() {
    return email;
  }

  @Override public String lower() {
    return "";
  }
}
