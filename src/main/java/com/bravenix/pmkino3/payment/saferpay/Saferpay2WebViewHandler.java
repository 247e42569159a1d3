/*
 * Drives a payment web view that works on parsed Uri values: convert turns each URL string into
 * the Uri the other methods take. Page start and finish are claimed only for the listed Saferpay
 * hosts, though the matching callbacks do nothing. The outcome is read from the host alone: a
 * fixed failure or success marker host, or the host of the matching default URL in CheckoutCart.
 */
package com.bravenix.pmkino3.payment.saferpay;

import android.net.Uri;

import com.bravenix.pmkino3.interfaces.webview.PaymentWebViewHandler;
import com.bravenix.pmkino3.interfaces.webview.WebViewFacade;
import com.bravenix.pmkino3.models.api.CheckoutCart;
import com.bravenix.pmkino3.models.payment.FailureDetectionResult;

import java.util.Arrays;
import java.util.List;

public final class Saferpay2WebViewHandler implements PaymentWebViewHandler<Uri> {

    /**
     * Hosts are matched as whole strings by List.contains, so only these three names count.
     */
    private static final List<String> SAFERPAY_HOSTS = Arrays.asList("test.saferpay.com",
            "saferpay.com",
            "www.saferpay.com");


    @Override
    public void setup(WebViewFacade webViewFacade) {
        // nothing to do here
    }


    @Override
    public Uri convert(String url) {
        return Uri.parse(url);
    }


    @Override
    public boolean willHandlePageStarted(Uri uri) {
        return isSaferpayUri(uri);
    }

    @Override
    public void onHandlePageStarted(WebViewFacade webViewFacade, Uri uri) {
        // nothing to do here
    }


    @Override
    public boolean willHandlePageFinished(Uri uri) {
        return isSaferpayUri(uri);
    }

    @Override
    public void onHandlePageFinished(WebViewFacade webViewFacade, Uri uri) {
        // nothing to do here
    }


    @Override
    public FailureDetectionResult isFailure(Uri uri) {
        String host = uri.getHost();
        if (host != null
                && (host.equals("failure.pmkinoresult")
                || host.equals(CheckoutCart.DEFAULT_FAILURE_URL.getHost()))) {
            return FailureDetectionResult.abort();
        }
        return FailureDetectionResult.proceed();
    }

    @Override
    public boolean isSuccess(Uri uri) {
        // A URI without a host can never be a success, so it returns false before any comparison.
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        return host.equals("success.pmkinoresult")
                || host.equals(CheckoutCart.DEFAULT_SUCCESS_URL.getHost());
    }


    /**
     * A null host, as for opaque URIs, is never a Saferpay URI.
     */
    private boolean isSaferpayUri(Uri uri) {
        String host = uri.getHost();
        return host != null && SAFERPAY_HOSTS.contains(host);
    }

    /**
     * Always returns false, so this handler never claims the back press.
     */
    @Override
    public boolean interceptBackPress() {
        // nothing to do here
        return false;
    }

}
