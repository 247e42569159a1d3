/*
 * Drawer listener that hides the soft keyboard when the user starts dragging the drawer. It also
 * runs queued actions once the drawer has finished closing or opening. Callers queue an action
 * with setOneTimeAction, and the matching callback runs it once and removes it.
 */
package com.bravenix.pmkino3.views.main;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bravenix.util.PMUtil;

import java.util.HashMap;
import java.util.Map;

public class KinoDrawerListener implements DrawerLayout.DrawerListener {

	public enum OneTimeActionMode {
		AFTER_CLOSING, AFTER_OPENING
	}

	private final DrawerLayout drawerLayout;
	/**
	 * One slot per mode: a second action set before the drawer moves replaces the first one.
	 */
	private final Map<OneTimeActionMode, Runnable> actions = new HashMap<>();

	public KinoDrawerListener(DrawerLayout drawerLayout) {
		this.drawerLayout = drawerLayout;
	}

	@Override
	public void onDrawerStateChanged(int newState) {
		if (newState == DrawerLayout.STATE_DRAGGING) {
			PMUtil.hideSoftKeyboard(drawerLayout);
		}
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {

	}

	@Override
	public void onDrawerClosed(View drawerView) {
		Runnable action = actions.get(OneTimeActionMode.AFTER_CLOSING);
		if (action != null) {
			action.run();
			actions.remove(OneTimeActionMode.AFTER_CLOSING);
		}
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		Runnable action = actions.get(OneTimeActionMode.AFTER_OPENING);
		if (action != null) {
			action.run();
			actions.remove(OneTimeActionMode.AFTER_OPENING);
		}
	}

	public void setOneTimeAction(OneTimeActionMode mode, Runnable action) {
		actions.put(mode, action);
	}
}
