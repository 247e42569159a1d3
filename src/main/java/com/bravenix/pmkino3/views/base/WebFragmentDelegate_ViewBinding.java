/*
 * Binds the three views of a WebFragmentDelegate from a source view and clears them again on
 * unbind.
 */
package com.bravenix.pmkino3.views.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public class WebFragmentDelegate_ViewBinding implements Unbinder {
  private WebFragmentDelegate target;

  public WebFragmentDelegate_ViewBinding(WebFragmentDelegate target, View source) {
    this.target = target;

    // The findRequired calls throw if the id is absent from the source layout or, for the typed
    // ones, if the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.dimContentView = Utils.findRequiredView(source, R.id.dim_content, "field 'dimContentView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebFragmentDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target makes a second unbind throw above.
    this.target = null;

    target.webView = null;
    target.dimContentView = null;
    target.progressBar = null;
  }
}
