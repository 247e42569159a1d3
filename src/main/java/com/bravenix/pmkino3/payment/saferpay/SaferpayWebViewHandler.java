package com.bravenix.pmkino3.payment.saferpay;

import com.bravenix.pmkino3.interfaces.webview.PaymentWebViewHandler;
import com.bravenix.pmkino3.interfaces.webview.WebViewFacade;
import com.bravenix.pmkino3.models.api.CheckoutCart;
import com.bravenix.pmkino3.models.payment.FailureDetectionResult;

public final class SaferpayWebViewHandler implements PaymentWebViewHandler<String> {

    @Override
    public void setup(WebViewFacade webViewFacade) {
        // nothing to do here
    }


    @Override
    public String convert(String url) {
        return url;
    }


    @Override
    public boolean willHandlePageStarted(String url) {
        // Always false, so this handler claims no page start.
        return false;
    }

    @Override
    public void onHandlePageStarted(WebViewFacade webViewFacade, String url) {
        // nothing to do here
    }


    @Override
    public boolean willHandlePageFinished(String url) {
        // Always false, so this handler claims no page finish either.
        return false;
    }

    @Override
    public void onHandlePageFinished(WebViewFacade webViewFacade, String url) {
        // nothing to do here
    }


    @Override
    public FailureDetectionResult isFailure(String url) {
        // A back://, fail:// or default failure URL aborts the payment flow.
        if (url.startsWith("back://")
                || url.startsWith("fail://")
                || url.startsWith(CheckoutCart.DEFAULT_FAILURE_URL.toString())) {
            return FailureDetectionResult.abort();
        }
        return FailureDetectionResult.proceed();
    }

    @Override
    public boolean isSuccess(String url) {
        return (url.startsWith("success://")
                || url.startsWith(CheckoutCart.DEFAULT_SUCCESS_URL.toString()));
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
