/*
 * Fallback payment handler that takes no part in page loading or back presses and recognises the
 * end of a payment only by URL. A URL counts as failure or success when its scheme and host match
 * those of the checkout cart's default failure or success URL. The path and query are ignored.
 */
package com.bravenix.pmkino3.views.payment.webview;

import android.net.Uri;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.interfaces.webview.PaymentWebViewHandler;
import com.bravenix.pmkino3.interfaces.webview.WebViewFacade;
import com.bravenix.pmkino3.models.api.CheckoutCart;
import com.bravenix.pmkino3.models.payment.FailureDetectionResult;

final class DefaultWebViewPaymentHandler implements PaymentWebViewHandler<Uri> {

    @Override
    public Uri convert(String url) {
        return Uri.parse(url);
    }

    @Override
    public void setup(WebViewFacade facade) {

    }

    @Override
    public boolean willHandlePageStarted(Uri url) {
        return false;
    }

    @Override
    public void onHandlePageStarted(WebViewFacade facade, Uri url) {

    }

    @Override
    public boolean willHandlePageFinished(Uri url) {
        return false;
    }

    @Override
    public void onHandlePageFinished(WebViewFacade facade, Uri url) {

    }

    @Override
    public boolean interceptBackPress() {
        return false;
    }

    @Override
    public FailureDetectionResult isFailure(Uri uri) {
        // abort makes processUrl report failure with this result's resolution and stop. proceed
        // lets the success check and later handlers run.
        if (compareUris(uri, CheckoutCart.DEFAULT_FAILURE_URL)) {
            return FailureDetectionResult.abort();
        }
        return FailureDetectionResult.proceed();
    }

    @Override
    public boolean isSuccess(Uri uri) {
        return compareUris(uri, CheckoutCart.DEFAULT_SUCCESS_URL);
    }

    /**
     * A missing scheme or host compares as an empty string, so two URLs that both lack a host
     * match. Two URLs with the same scheme and host but different paths also match. The http and
     * https forms of the same host do not match, because the schemes differ.
     */
    private boolean compareUris(Uri urlA, Uri urlB) {
        // compare scheme
        String schemeA = Optional.ofNullable(urlA.getScheme()).orElse("");
        String schemeB = Optional.ofNullable(urlB.getScheme()).orElse("");
        if (schemeA.compareTo(schemeB) != 0) {
            return false;
        }

        // compare host
        String hostA = Optional.ofNullable(urlA.getHost()).orElse("");
        String hostB = Optional.ofNullable(urlB.getHost()).orElse("");
        return hostA.compareTo(hostB) == 0;
    }
}
