/* Stand-in for Fabric's InitializationCallback (io.fabric.sdk.android is not served): told when Fabric's kits have started, or failed to. */
package io.fabric.sdk.android;

public interface InitializationCallback<T> {
    void success(T fabric);

    void failure(Exception e);
}
