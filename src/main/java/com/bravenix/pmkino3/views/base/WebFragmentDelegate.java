/*
 * Holds the web view, dimming overlay and progress bar of a web screen and routes lifecycle, key
 * and loading calls to them. onCreate binds the views from the inflated layout, paints the web
 * view and overlay with the given color resource, and returns a facade over all three.
 * setWebViewClient must be called before back presses arrive, and onDestroy unbinds the views.
 */
package com.bravenix.pmkino3.views.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravenix.pmkino3.models.web.AndroidWebViewFacade;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import java.util.Map;

public class WebFragmentDelegate {

  //region Butterknife
  @BindView(R.id.web_view) WebView webView;
  @BindView(R.id.dim_content) View dimContentView;
  @BindView(R.id.progress_bar) ProgressBar progressBar;
  private Unbinder unbinder;
  //endregion

  //region state
  private final int bgColorRes;
  private BaseWebFragment.PmkinoWebClient webClient;
  private AndroidWebViewFacade facade;
  //endregion

  public WebFragmentDelegate(int bgColorRes) {
    this.bgColorRes = bgColorRes;
  }

  public AndroidWebViewFacade onCreate(View home) {
    unbinder = ButterKnife.bind(this, home);

    webView.setBackgroundColor(
        PMUtil.support23getColor(home.getContext(), bgColorRes));
    dimContentView.setBackgroundColor(
        PMUtil.support23getColor(home.getContext(), bgColorRes));
    facade = new AndroidWebViewFacade(webView, progressBar, dimContentView);
    return facade;
  }

  /**
   * A back press is first offered to the web client, then used to go back in the web history, and
   * true means it was consumed. Any other key, or a back press with nothing to undo, returns
   * false.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (webClient.interceptedBackPress()) return true;
      else if (webView.canGoBack()) {
        webView.goBack();
        return true;
      }
    }
    return false;
  }

  public void onSaveInstanceState(Bundle webViewState) {
    // webView is null after onDestroy has unbound the views, so saving or restoring then does
    // nothing.
    if (webView != null) webView.saveState(webViewState);
  }

  public void onRestoreInstanceState(Bundle webViewState) {
    if (webView != null) webView.restoreState(webViewState);
  }

  public void onDestroy() {
    unbinder.unbind();
  }

  //region webView setup
  public void setWebViewClient(BaseWebFragment.PmkinoWebClient webViewClient) {
    // Kept so onKeyDown can ask it to intercept back presses.
    this.webClient = webViewClient;
    webView.setWebViewClient(webViewClient);
  }

  public void setWebChromeClient(WebChromeClient client) {
    webView.setWebChromeClient(client);
  }

  public void loadUrl(String url) {
    loadUrl(url, null);
  }

  public void loadUrl(String url, Map<String, String> headers) {
    webView.loadUrl(url, headers);
  }

  public WebSettings getSettings() {
    return webView.getSettings();
  }
  //endregion

  public int getLayoutResource() {
    return R.layout.fragment_web;
  }
}
