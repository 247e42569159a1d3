/*
 * Stand-in for Fabric (io.fabric.sdk.android is not served), which starts crash-reporting kits. There is no Fabric
 * server here: with(), like the real one, starts the kits asynchronously (here: posted to the main thread), then
 * reports to the initialization callback.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static final String TAG = "Fabric";

    private final Context context;
    private final boolean debuggable;
    private final List<Kit> kits;
    private final InitializationCallback<Fabric> callback;

    private Fabric(Builder builder) {
        context = builder.context;
        debuggable = builder.debuggable;
        kits = builder.kits;
        callback = builder.callback;
    }

    /** Starts the fabric's kits and then reports to its callback, both on the main thread after this call returns. */
    public static Fabric with(Fabric fabric) {
        // Every call posts a fresh start and returns its argument. The library's Fabric.with keeps
        // the first instance as a singleton, ignores later calls and returns that singleton.
        new Handler(Looper.getMainLooper()).post(fabric::initialize);
        return fabric;
    }

    private void initialize() {
        try {
            for (Kit kit : kits) {
                kit.onInitialize(context);
                if (debuggable) {
                    Log.d(TAG, "Initialized " + kit.getClass().getSimpleName());
                }
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "Initialization failed", e);
            if (callback != null) {
                callback.failure(e);
            }
            return;
        }
        if (callback != null) {
            callback.success(this);
        }
    }

    public static class Builder {
        private final Context context;
        private boolean debuggable;
        private List<Kit> kits = new ArrayList<>();
        private InitializationCallback<Fabric> callback;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder debuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder kits(Kit... kits) {
            this.kits = new ArrayList<>(Arrays.asList(kits));
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder initializationCallback(InitializationCallback<?> callback) {
            this.callback = (InitializationCallback<Fabric>) callback;
            return this;
        }

        public Fabric build() {
            return new Fabric(this);
        }
    }
}
