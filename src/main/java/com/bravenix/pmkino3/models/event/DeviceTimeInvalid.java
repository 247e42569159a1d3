/*
 * Event type with no state; its class alone identifies the condition to receivers.
 */
package com.bravenix.pmkino3.models.event;

public class DeviceTimeInvalid implements Event {

}
