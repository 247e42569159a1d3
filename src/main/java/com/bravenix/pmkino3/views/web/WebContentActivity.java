/*
 * Activity that shows a WebContentFragment, supplying the fragment type to its generic base
 * activity through fragmentClass.
 */
package com.bravenix.pmkino3.views.web;

import com.bravenix.pmkino3.views.base.FragmentActivity;

public class WebContentActivity extends FragmentActivity<WebContentFragment> {
	@Override protected Class<WebContentFragment> fragmentClass() { return WebContentFragment.class; }
}
