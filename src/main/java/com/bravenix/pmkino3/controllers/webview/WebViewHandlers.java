/*
 * Collects the cancel and payment web-view handlers that AndroidServiceLoader finds for the given
 * context and returns each group as a read-only list. Cancel handlers get the caller's success and
 * failure callbacks before they are listed, while payment handlers are listed as loaded.
 */
package com.bravenix.pmkino3.controllers.webview;

import android.content.Context;

import com.bravenix.androidserviceloader.AndroidServiceLoader;
import com.bravenix.pmkino3.functions.Action0;
import com.bravenix.pmkino3.interfaces.webview.CancelWebViewHandler;
import com.bravenix.pmkino3.interfaces.webview.PaymentWebViewHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WebViewHandlers {
    public static List<CancelWebViewHandler<?>> listCancelHandlers(Context context, Action0 successCallback, Action0 failureCallback) {
        List<CancelWebViewHandler<?>> cancelHandlers = new ArrayList<>(4);
        for (CancelWebViewHandler<?> handler : AndroidServiceLoader.load(CancelWebViewHandler.class, context)) {
            // The callbacks are set before the handler is added, so no listed cancel handler is
            // left without them.
            handler.setSuccessCallback(successCallback);
            handler.setFailureCallback(failureCallback);
            cancelHandlers.add(handler);
        }
        // The unmodifiable view stops callers from adding or removing handlers. The initial
        // capacity of 4 only sizes the backing list and does not cap it.
        return Collections.unmodifiableList(cancelHandlers);
    }

    public static List<PaymentWebViewHandler<?>> listPaymentHandlers(Context context) {
        List<PaymentWebViewHandler<?>> paymentHandlers = new ArrayList<>(4);
        for (PaymentWebViewHandler<?> handler : AndroidServiceLoader.load(PaymentWebViewHandler.class, context)) {
            paymentHandlers.add(handler);
        }
        return Collections.unmodifiableList(paymentHandlers);
    }
}
