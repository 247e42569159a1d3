/* Stand-in for Fabric's Kit (io.fabric.sdk.android is not served): an SDK that Fabric.with starts. */
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    /** Called by Fabric.with, on the main thread, before the initialization callback. */
    protected abstract void onInitialize(Context context);
}
