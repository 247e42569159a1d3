/*
 * Holds a text payload with a numeric timestamp. The fields are package-private so that the
 * generated mapper in this package can fill them directly.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class TimestampedMessage {
  @JsonField(name="data")
  String data;
  @JsonField(name="timestamp")
  long timestamp;

  TimestampedMessage() {
  }

  @Override
  public String toString() {
    return "TimestampedMessage{" +
        "timestamp=" + timestamp +
        ", data='" + data + '\'' +
        '}';
  }
}
