/*
 * Event type with no data; listeners react to its class alone.
 */
package com.bravenix.pmkino3.models.event;

public class LoginRequired implements Event {}
