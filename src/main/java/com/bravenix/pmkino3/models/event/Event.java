package com.bravenix.pmkino3.models.event;

/**
 * Marker type.
 */
public interface Event {}
