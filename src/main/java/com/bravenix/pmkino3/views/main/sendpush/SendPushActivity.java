/*
 * Names SendPushFragment as the fragment class this FragmentActivity hosts.
 */
package com.bravenix.pmkino3.views.main.sendpush;

import com.bravenix.pmkino3.views.base.FragmentActivity;

public class SendPushActivity extends FragmentActivity<SendPushFragment> {
	@Override protected Class<SendPushFragment> fragmentClass() { return SendPushFragment.class; }
}
