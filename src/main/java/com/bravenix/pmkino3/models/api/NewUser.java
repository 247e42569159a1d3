/*
 * Holds the customer number returned when a user is created, read from the JSON key
 * newCustomerNumber.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class NewUser {

  @JsonField(name = "newCustomerNumber")
  String customerNumber;

  public String getCustomerNumber() {
    return customerNumber;
  }

}
