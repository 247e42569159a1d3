/*
 * Watches the pages that the concession shop's web view starts and turns each page whose query
 * carries success or error into a result for the listeners. willHandlePageStarted chooses the
 * page, and onHandlePageStarted builds the success or error object from the query and calls the
 * matching listener. Page-finished events and back presses are never taken over. setListener has
 * to run before a matching page starts, because the listener fields are null until then.
 */
package com.bravenix.pmkino3.concession;

import android.net.Uri;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.functions.Action1;
import com.bravenix.pmkino3.interfaces.webview.ConcessionBookingWebViewHandler;
import com.bravenix.pmkino3.interfaces.webview.WebViewFacade;
import com.bravenix.pmkino3.models.web.ConcessionBookingError;
import com.bravenix.pmkino3.models.web.ConcessionBookingSuccess;

/**
 * The concession shop's outcome: the page it redirects to carries "success" and "message", or "error" and
 * "message", in its query (the fields of ConcessionBookingSuccess and ConcessionBookingError).
 */
public final class ConcessionShopWebViewHandler implements ConcessionBookingWebViewHandler<Uri> {

    private Action1<Optional<ConcessionBookingSuccess>> onSuccess;
    private Action1<Optional<ConcessionBookingError>> onError;

    @Override
    public void setListener(Action1<Optional<ConcessionBookingSuccess>> onSuccess, Action1<Optional<ConcessionBookingError>> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void setup(WebViewFacade webViewFacade) {
        // nothing to do here
    }


    @Override
    public Uri convert(String url) {
        return Uri.parse(url);
    }


    @Override
    public boolean willHandlePageStarted(Uri page) {
        return page.isHierarchical() && (page.getQueryParameter("success") != null || page.getQueryParameter("error") != null);
    }

    @Override
    public void onHandlePageStarted(WebViewFacade webViewFacade, Uri page) {
        // When both parameters are present, success wins. The else branch relies on error being
        // present, which willHandlePageStarted has ensured. A missing message stays null.
        if (page.getQueryParameter("success") != null) {
            ConcessionBookingSuccess success = new ConcessionBookingSuccess();
            success.setSuccess(page.getQueryParameter("success"));
            success.setMessage(page.getQueryParameter("message"));
            onSuccess.call(Optional.of(success));
        } else {
            ConcessionBookingError error = new ConcessionBookingError();
            error.setError(page.getQueryParameter("error"));
            error.setMessage(page.getQueryParameter("message"));
            onError.call(Optional.of(error));
        }
    }


    @Override
    public boolean willHandlePageFinished(Uri page) {
        return false;
    }

    @Override
    public void onHandlePageFinished(WebViewFacade webViewFacade, Uri page) {
        // nothing to do here
    }


    @Override
    public boolean interceptBackPress() {
        // nothing to do here
        return false;
    }

}
