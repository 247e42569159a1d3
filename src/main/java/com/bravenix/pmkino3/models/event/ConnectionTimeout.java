/*
 * Event type with no fields, so receivers tell it apart from other events only by its class.
 */
package com.bravenix.pmkino3.models.event;

public final class ConnectionTimeout implements Event {}
