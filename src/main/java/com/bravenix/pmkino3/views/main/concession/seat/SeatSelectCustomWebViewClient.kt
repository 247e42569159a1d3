/*
 * Answers every HTTP authentication request in the WebView with one fixed username and password,
 * whatever the host or realm.
 */
package com.bravenix.pmkino3.views.main.concession.seat

import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient

class SeatSelectCustomWebViewClient : WebViewClient() {
    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String,
                                           realm: String) {
        handler.proceed("beta", "PASSWORD_PLACEHOLDER")
    }

}
