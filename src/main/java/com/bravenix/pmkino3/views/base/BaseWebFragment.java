/*
 * Base for fragments that show web content through a WebFragmentDelegate, which supplies the
 * layout and an AndroidWebViewFacade and receives clients, settings, URLs and lifecycle calls.
 * onCreateView inflates, lets the subclass build its client around the facade, installs it plus a
 * console-logging chrome client, then offers the settings for tuning.
 */
package com.bravenix.pmkino3.views.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.bravenix.pmkino3.models.web.AndroidWebViewFacade;

import java.util.Map;

import timber.log.Timber;

public abstract class BaseWebFragment extends BaseFragment {
	private static final class PmkinoChromeClient extends WebChromeClient {
		/**
		 * Sends page console output to Timber under the "javascript-console" tag; returning true
		 * marks the message as handled.
		 */
		@Override public boolean onConsoleMessage(ConsoleMessage m) {
			Timber.tag("javascript-console")
				 .d("%s: %s (%s:%d)", m.messageLevel(), m.message(), m.sourceId(), m.lineNumber());
			return true;
		}
	}

	/**
	 * Client that shows the facade's loading state when a page starts and hides it when the page
	 * finishes.
	 */
	public static class DefaultPmkinoWebClient extends PmkinoWebClient {
		public DefaultPmkinoWebClient(AndroidWebViewFacade facade) {
			super(facade);
		}

		@Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			facade.showLoading();
		}

		@Override public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			facade.hideLoading();
		}
	}

	public static abstract class PmkinoWebClient extends WebViewClient {
		protected final AndroidWebViewFacade facade;

		public PmkinoWebClient(AndroidWebViewFacade facade) {
			this.facade = facade;
		}

		@Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		/**
		 * Hook for subclasses; the default never claims the back press.
		 */
		public boolean interceptedBackPress() { return false; }
	}

	private PmkinoWebClient client;
	private AndroidWebViewFacade facade;

	/**
	 * Built during construction, so getBackgroundColorRes runs before any subclass field is
	 * initialised; an override must not depend on such fields.
	 */
	private final WebFragmentDelegate delegate = new WebFragmentDelegate(getBackgroundColorRes());

	@Override
	protected int getFragmentLayoutId() {
		return delegate.getLayoutResource();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// The facade comes from the inflated view and the client factory needs it, so this order
		// must hold.
		facade = delegate.onCreate(view);

		client = onCreateWebViewClient(facade);
		delegate.setWebViewClient(client);
		delegate.setWebChromeClient(new PmkinoChromeClient());

		onSetupWebViewSettings(delegate.getSettings());
		return view;
	}

	@Override public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The delegate sees the key first; only if it declines does the subclass hook get it,
		// whose default falls back to the fragment's own handling.
		if (delegate.onKeyDown(keyCode, event))
			return true;

		return onKeyDown(keyCode, event, facade);
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		delegate.onSaveInstanceState(outState);
	}

	@Override protected void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		delegate.onRestoreInstanceState(savedInstanceState);
	}

	@Override protected void onDestroyedView() {
		super.onDestroyedView();
		delegate.onDestroy();
	}

	protected boolean onKeyDown(int keyCode, KeyEvent event, AndroidWebViewFacade facade) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The cast is unchecked: the type the caller expects must match what onCreateWebViewClient
	 * returned, or a ClassCastException occurs where it is used.
	 */
	protected final <C extends PmkinoWebClient> C getClient() {
		return (C)client;
	}

	protected final void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		// Null or empty URLs are ignored and nothing loads.
		if (!TextUtils.isEmpty(url))
			delegate.loadUrl(url, additionalHttpHeaders);
	}

	protected final void loadUrl(String url) {
		if (!TextUtils.isEmpty(url))
			delegate.loadUrl(url);
	}

	protected int getBackgroundColorRes() { return de.eifelkinopruem.android.R.color.bg_webview; }
	protected void onSetupWebViewSettings(WebSettings settings) {}
	protected abstract PmkinoWebClient onCreateWebViewClient(AndroidWebViewFacade facade);
}
