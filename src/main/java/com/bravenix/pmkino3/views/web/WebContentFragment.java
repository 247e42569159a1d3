/*
 * Displays a web page whose address arrives in the url field and loads it into the base class's
 * web view. The page loads when the view is first created, and again whenever new arguments
 * arrive. The WebView settings favour cached content and turn on JavaScript and DOM storage. The
 * nested client drives the facade's loading indicator from page start and finish, and warns when a
 * host lookup fails. It hands mailto and tel links to the system mail and dialer apps, and copies
 * the address to the clipboard when no such app exists.
 */
package com.bravenix.pmkino3.views.web;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravenix.pmkino3.models.web.AndroidWebViewFacade;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.views.base.BaseWebFragment;

import de.eifelkinopruem.android.R;

public class WebContentFragment extends BaseWebFragment {
	/**
	 * Set by WebContentFragment$$ExtraInjector from the required "web_url" extra, so it is not
	 * null once injection has run.
	 */
	String url;

	public String getUrl() {
		return url;
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Skipped when saved state exists, so a recreated fragment does not start a fresh load of
		// url here.
		if(null == savedInstanceState)
			loadUrl(url);
	}

	@Override public void onArgumentsUpdated(Bundle newArguments) {
		super.onArgumentsUpdated(newArguments);
		// Loads url without checking it, so whatever url holds once super returns decides the page
		// shown.
		loadUrl(url);
	}

	@Override protected PmkinoWebClient onCreateWebViewClient(final AndroidWebViewFacade facade) {
		// The client keeps the context for starting intents and showing toasts, and the facade for
		// the loading indicator.
		return new WebContentClient(getContext(), facade);
	}

	@Override
	protected void onSetupWebViewSettings(WebSettings settings) {
		super.onSetupWebViewSettings(settings);

		// Prefer cached content so pages stay available offline
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setJavaScriptEnabled(true);
		settings.setAppCacheEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setDomStorageEnabled(true); // ala 'local Storage'
		// Mixed content mode exists only from Lollipop on; on older versions the call is skipped.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	}

	static final class WebContentClient extends PmkinoWebClient {
		private final Context context;

		public WebContentClient(final Context context, final AndroidWebViewFacade facade) {
			super(facade);
			this.context = context;
		}

		@Override public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			facade.showLoading();
		}

		@Override public void onPageFinished(final WebView view, final String url) {
			super.onPageFinished(view, url);
			facade.hideLoading();
		}

		@Override public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// host lookup failed and no cached copy could be shown
			if(errorCode == WebViewClient.ERROR_HOST_LOOKUP)
				LibraryUtil.longToast(context, R.string.toast_errornocachedversion);
		}

		@Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Passes the call on unchanged; the mailto and tel handling lives only in the String
			// overload below.
			return super.shouldOverrideUrlLoading(view, request);
		}

		/**
		 * Example: "tel:0123" parses to scheme "tel", opens the dialer with ACTION_DIAL and
		 * returns true, so the WebView does not load the link itself. A URL with no scheme, or
		 * with any other scheme, goes to the base client.
		 */
		@Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			if(scheme!=null)
				if(scheme.equals("mailto")) {
					Intent sendMail = new Intent(Intent.ACTION_SENDTO, uri);
					try {
						context.startActivity(sendMail);
					} catch(final ActivityNotFoundException e) {
						copyToClipboard(url, R.string.toast_errornomailapp_copiedaddress);
					}
					return true;
				} else if(scheme.equals("tel")) {
					Intent callPhone = new Intent(Intent.ACTION_DIAL, uri);
					try {
						context.startActivity(callPhone);
					} catch(final ActivityNotFoundException e) {
						copyToClipboard(url, R.string.toast_errornodialapp_copiednumber);
					}
					return true;
				}
			return super.shouldOverrideUrlLoading(view, url);
		}

	 	/**
	 	 * For "mailto:x" the data becomes "x"; without any colon, indexOf gives -1 and the whole
	 	 * url is kept. The same text serves as the clip label, the clip content and the format
	 	 * argument of the toast string.
	 	 */
	 	private void copyToClipboard(final String url, int stringres) {
			// strip the scheme, e.g. "mailto:" or "tel:"
			String data = url.substring(url.indexOf(':')+1);
			ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clipData = ClipData.newPlainText(data, data);
			clipboard.setPrimaryClip(clipData);
			LibraryUtil.longToast(context, context.getString(stringres, data));
		}

		@Override public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
			super.onReceivedHttpAuthRequest(view, handler, host, realm);
		}
	}
}
