/*
 * Singleton Function that casts its argument to Purchase, passes it to
 * SharedPrefsStorage._lambda$null$2 for that call's side effects, and returns the same Purchase
 * object, so a map step keeps the element unchanged.
 */
package com.bravenix.pmkino3.controllers.storage;

import com.annimon.stream.function.Function;
import com.bravenix.pmkino3.models.Purchase;

public final class _$$Lambda$SharedPrefsStorage$hL0cQcOvvaTw4_jp7kIO2JqYqtQ implements Function {
    public static final _$$Lambda$SharedPrefsStorage$hL0cQcOvvaTw4_jp7kIO2JqYqtQ INSTANCE = new _$$Lambda$SharedPrefsStorage$hL0cQcOvvaTw4_jp7kIO2JqYqtQ();

    private _$$Lambda$SharedPrefsStorage$hL0cQcOvvaTw4_jp7kIO2JqYqtQ() {
    }

    @Override // com.annimon.stream.function.Function
    public final Object apply(Object obj) {
        // A non-Purchase argument throws ClassCastException here; null passes the cast.
        Purchase purchase = (Purchase) obj;
        SharedPrefsStorage._lambda$null$2(purchase);
        return purchase;
    }
}
