/*
 * Shows a web page from the "web_url" argument with JavaScript on, and turns what pluggable
 * handlers report into a fragment result. ConcessionBookingClient loads each
 * ConcessionBookingWebViewHandler through AndroidServiceLoader, sets its success and error
 * callbacks to finishWith, and hands it the facade. Page start and finish events go to the first
 * handler that accepts the converted URL. The back key finishes without setting a result.
 */
package com.bravenix.pmkino3.views.main.concession.booking

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.bravenix.androidserviceloader.AndroidServiceLoader
import com.bravenix.pmkino3.functions.Action1
import com.bravenix.pmkino3.interfaces.webview.ConcessionBookingWebViewHandler
import com.bravenix.pmkino3.models.web.AndroidWebViewFacade
import com.bravenix.pmkino3.views.base.BaseWebFragment

/**
 * The concession shop page of a ticket ("web_url") in a web view. The registered concession handlers report the
 * outcome; the result (code 200 success, 100 cancel/error) carries it as "concession_resolution".
 */
class ConcessionBookingFragment : BaseWebFragment() {

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Only on first creation, so a recreated fragment does not load the URL again.
    if (savedInstanceState == null) {
      loadUrl(arguments?.getString("web_url"))
    }
  }

  override fun onSetupWebViewSettings(settings: WebSettings) {
    super.onSetupWebViewSettings(settings)
    settings.javaScriptEnabled = true
  }

  override fun onCreateWebViewClient(facade: AndroidWebViewFacade): PmkinoWebClient {
    return ConcessionBookingClient(requireContext(), facade)
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent, facade: AndroidWebViewFacade): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish() // no result: canceled
      return true
    }
    return super.onKeyDown(keyCode, event, facade)
  }

  private fun finishWith(resultCode: Int, resolution: Parcelable?) {
    val data = Bundle()
    // putParcelable takes null, so an empty Optional from a handler still gives a bundle that has
    // the key, mapped to null.
    data.putParcelable("concession_resolution", resolution)
    setResult(resultCode, data)
    finish()
  }

  private inner class ConcessionBookingClient(ctx: Context, facade: AndroidWebViewFacade) : DefaultPmkinoWebClient(facade) {

    /**
     * The cast to Any? lets the client feed a handler's own convert result back into that handler
     * without knowing its type.
     */
    private val handlers = AndroidServiceLoader.load(ConcessionBookingWebViewHandler::class.java, ctx)
        .map {
          @Suppress("UNCHECKED_CAST")
          it as ConcessionBookingWebViewHandler<Any?>
        }

    init {
      for (handler in handlers) {
        handler.setListener(Action1 { success -> finishWith(200, success.orElse(null)) },
            Action1 { error -> finishWith(100, error.orElse(null)) })
        handler.setup(facade)
      }
    }

    override fun interceptedBackPress(): Boolean {
      // any stops at the first handler that intercepts, so later handlers are not asked.
      return handlers.any { it.interceptBackPress() } || super.interceptedBackPress()
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
      super.onPageStarted(view, url, favicon)
      // convert runs twice per event, once for the test and once for the call.
      handlers.firstOrNull { it.willHandlePageStarted(it.convert(url)) }?.let { it.onHandlePageStarted(facade, it.convert(url)) }
    }

    override fun onPageFinished(view: WebView, url: String) {
      super.onPageFinished(view, url)
      handlers.firstOrNull { it.willHandlePageFinished(it.convert(url)) }?.let { it.onHandlePageFinished(facade, it.convert(url)) }
    }
  }
}
