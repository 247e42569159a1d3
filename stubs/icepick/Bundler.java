/* Stand-in for Icepick's Bundler interface (frankiesardo:icepick is not served): writes and reads one value of a type Bundle cannot hold. */
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
