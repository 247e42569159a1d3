package com.bravenix.pmkino3.views.cancelres;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.annimon.stream.Optional;
import com.f2prateek.dart.InjectExtra;
import com.bravenix.pmkino3.controllers.webview.WebViewHandlers;
import com.bravenix.pmkino3.functions.Action0;
import com.bravenix.pmkino3.interfaces.webview.CancelWebViewHandler;
import com.bravenix.pmkino3.interfaces.webview.WebViewHandler;
import com.bravenix.pmkino3.models.Tickets;
import com.bravenix.pmkino3.models.web.AndroidWebViewFacade;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.views.base.BaseWebFragment;

import de.eifelkinopruem.android.R;

import java.util.List;

import timber.log.Timber;

/**
 * Cancels the reservations of the given tickets in a {@link WebView}. The registered
 * cancel handlers report success or failure, after which the hosting activity finishes
 * with a matching result code.
 */
public class CancelResFragment extends BaseWebFragment {

  //region deps
  @InjectExtra Tickets tickets;
  //endregion

  //region lifecycle
  @Override public void onViewCreated(View view, Bundle savedState) {
    super.onViewCreated(view, savedState);

    // prepare web view
    final Optional<String> url = tickets.getCancelUrl();
    // Tickets without a cancel URL cannot be handled, so the fragment fails hard.
    if (!url.isPresent()) {
      throw new RuntimeException("the provided tickets don't have a cancel url bro");
    }

    // only do this once
    if (savedState == null) {
      Timber.w("onViewCreated(): Cancel URL: %s", url);
      // On recreation savedState is non-null, so the page is not reloaded.
      loadUrl(url.get());
    }
  }

  @Override protected void onSetupWebViewSettings(WebSettings webSettings) {
    super.onSetupWebViewSettings(webSettings);
    webSettings.setJavaScriptEnabled(true);
  }

  @Override protected PmkinoWebClient onCreateWebViewClient(AndroidWebViewFacade facade) {
    return new CancelResClient(getContext(), facade);
  }

  @Override public void onResume() {
    super.onResume();

    // set listeners, to get notified when to finish()
    //noinspection ConstantConditions
    ((CancelResClient) getClient()).setListeners(
        this::finishAndRemoveTickets,
        this::showErrorMessage
    );
  }

  @Override public void onPause() {
    super.onPause();

    // remove listeners so no callbacks arrive while paused
    //noinspection ConstantConditions
    ((CancelResClient) getClient()).setListeners(null, null);
  }
  //endregion

  //region private
  private void finishAndRemoveTickets() {
    final Intent intent = new Intent();
    intent.putExtra("tickets", tickets);

    // Result 200 carries the tickets back to the caller. The failure path sets 100 and no data.
    getActivity().setResult(200, intent);
    getActivity().finish();
  }

  private void showErrorMessage() {
    LibraryUtil.shortToast(this, R.string.toast_errorcancelres);

    getActivity().setResult(100);
    getActivity().finish();
  }
  //endregion

  //region class
  static class CancelResClient extends PmkinoWebClient {

    //region state
    private Action0 success;
    private Action0 failure;
    private final List<CancelWebViewHandler<?>> handlers;
    //endregion

    //region lifecycle
    CancelResClient(Context ctx, AndroidWebViewFacade facade) {
      super(facade);

      // Handlers report through onSuccess and onFailure, so they reach whichever listeners are set
      // at that moment.
      handlers = WebViewHandlers.listCancelHandlers(
          ctx,
          () -> onSuccess(),
          () -> onFailure()
      );
      for (WebViewHandler handler : handlers) {
        Timber.e("Found WebViewHandler %s", handler);
        // Each handler is set up once, on the shared facade, when the client is built.
        handler.setup(facade);
      }
    }
    //endregion

    //region listeners
    void setListeners(Action0 success, Action0 failure) {
      this.success = success;
      this.failure = failure;
    }

    private void onSuccess() {
      if (success != null) success.call();
    }

    private void onFailure() {
      if (failure != null) failure.call();
    }
    //endregion

    //region Overrides
    @Override public boolean interceptedBackPress() {
      // Any handler may consume back before the base client's check.
      for (WebViewHandler handler : handlers) {
        if (handler.interceptBackPress()) return true;
      }
      return super.interceptedBackPress();
    }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);

      // the first handler that accepts the page takes it
      for (WebViewHandler handler : handlers) {
        // Each handler maps the URL its own way, so convert runs per handler. Because of the
        // break, at most one handler acts and only then is loading shown.
        Object mapped = handler.convert(url);
        if (handler.willHandlePageStarted(mapped)) {
          facade.showLoading();
          handler.onHandlePageStarted(facade, mapped);
          break;
        }
      }
    }

    @Override public void onPageFinished(WebView webView, String url) {
      super.onPageFinished(webView, url);

      // the first handler that accepts the page takes it
      for (WebViewHandler handler : handlers) {
        Object mapped = handler.convert(url);
        if (handler.willHandlePageFinished(mapped)) {
          // Loading is hidden here only when a handler accepts the finished page.
          facade.hideLoading();
          handler.onHandlePageFinished(facade, mapped);
          break;
        }
      }
    }
    //endregion
  }
  //endregion
}
