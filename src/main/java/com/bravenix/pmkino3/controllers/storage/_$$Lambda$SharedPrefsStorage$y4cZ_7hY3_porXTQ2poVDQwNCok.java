/*
 * Singleton Function that casts its argument to Purchase, passes it to
 * SharedPrefsStorage._lambda$null$5 for that call's side effects, and returns the same Purchase
 * object, so a map step keeps the element unchanged.
 */
package com.bravenix.pmkino3.controllers.storage;

import com.annimon.stream.function.Function;
import com.bravenix.pmkino3.models.Purchase;

public final class _$$Lambda$SharedPrefsStorage$y4cZ_7hY3_porXTQ2poVDQwNCok implements Function {
    public static final _$$Lambda$SharedPrefsStorage$y4cZ_7hY3_porXTQ2poVDQwNCok INSTANCE = new _$$Lambda$SharedPrefsStorage$y4cZ_7hY3_porXTQ2poVDQwNCok();

    private _$$Lambda$SharedPrefsStorage$y4cZ_7hY3_porXTQ2poVDQwNCok() {
    }

    @Override // com.annimon.stream.function.Function
    public final Object apply(Object obj) {
        // A non-Purchase argument throws ClassCastException here; null passes the cast.
        Purchase purchase = (Purchase) obj;
        SharedPrefsStorage._lambda$null$5(purchase);
        return purchase;
    }
}
