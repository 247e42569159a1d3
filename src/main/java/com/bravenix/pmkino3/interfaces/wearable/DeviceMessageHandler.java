/*
 * Declares a device message handler that is initialized with an Android context.
 */
package com.bravenix.pmkino3.interfaces.wearable;

import android.content.Context;

public interface DeviceMessageHandler {
	void init(Context context);
}
