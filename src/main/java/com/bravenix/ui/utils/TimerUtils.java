/*
 * Holds shared time constants built with the threetenbp backport: the UTC zone and the Unix epoch
 * as a UTC ZonedDateTime.
 */
package com.bravenix.ui.utils;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public final class TimerUtils {

  public static final ZoneId UTC = ZoneId.of("UTC");

  @SuppressWarnings("WeakerAccess")
  public static final ZonedDateTime EPOCH =
      ZonedDateTime.ofInstant(Instant.ofEpochMilli(0L), UTC);
}
