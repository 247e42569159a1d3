/*
 * Wraps a WebView, a progress bar and a dimming content view behind WebViewFacade, so payment
 * handlers can act on the page and the loading indicator without touching Android views directly.
 * addJavascriptInterface passes straight through to the WebView and returns this for chaining.
 * showLoading and hideLoading use the progress bar's visibility as their only state: GONE means
 * idle and VISIBLE means loading, so a repeated call to either does nothing.
 */
package com.bravenix.pmkino3.models.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.bravenix.pmkino3.interfaces.webview.WebViewFacade;

import java.lang.ref.WeakReference;

public final class AndroidWebViewFacade implements WebViewFacade {

    private WebView webView;
    private ProgressBar progressBar;
    private View dimContentView;


    public AndroidWebViewFacade(WebView webView, ProgressBar progressBar, View dimContentView) {
        this.webView = webView;
        this.progressBar = progressBar;
        this.dimContentView = dimContentView;
    }


    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public WebViewFacade addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
        return this;
    }

    /**
     * Acts only when the bar is GONE; a bar left INVISIBLE matches neither this check nor the one
     * in hideLoading, so neither method changes it.
     */
    public void showLoading() {
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);

            // Weak reference for the listener of the animator.
            // This allows interested objects to be free for garbage collection even though the
            // animation is still running when the calling activity has already been destroyed.
            WeakReference<View> contentRef = new WeakReference<>(dimContentView);
            // Fades the dim view towards full opacity over 400 ms and makes it visible only once
            // the animation starts, via the listener below.
            dimContentView.animate().alpha(1.0f)
                    .setDuration(400)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // If the view has been garbage collected before the animation starts,
                            // there is nothing to show, so the callback returns.
                            View view = contentRef.get();
                            if (view == null) return;
                            view.setVisibility(View.VISIBLE);
                        }
                    }).start();
        }
    }

    /**
     * Hides both views at once without animation; checking for VISIBLE first keeps a second call
     * from doing anything.
     */
    public void hideLoading() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
            dimContentView.setVisibility(View.GONE);
        }
    }

}
