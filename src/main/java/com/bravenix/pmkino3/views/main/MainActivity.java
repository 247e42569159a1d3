/*
 * Main screen holding a navigation drawer and a fragment container, driven by MainPresenter
 * through the MainMvp view interface. On first creation it asks the presenter for the initial
 * screen, which shows the movie list. Intent extras can instead open the purchase overview, or
 * show the movie list again with a movie to highlight. Each resume registers the drawer listener
 * and asks for fresh drawer items, which come back through onDrawerContentsUpdated and are rebuilt
 * into the sidebar menu. A tapped sidebar item goes to the presenter, which maps it back to a
 * DrawerItem, and that item's action is queued to run only after the drawer has closed.
 */
package com.bravenix.pmkino3.views.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.f2prateek.dart.InjectExtra;
import com.google.android.material.navigation.NavigationView;
import com.bravenix.pmkino3.models.Alert;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.drawer.DrawerContents;
import com.bravenix.pmkino3.models.drawer.DrawerItem;
import com.bravenix.pmkino3.ui.KinoDrawerLayout;
import com.bravenix.pmkino3.ui.dialog.ServerAlert;
import com.bravenix.pmkino3.utils.Views;
import com.bravenix.pmkino3.utils.drawer.DrawerActionFactory;
import com.bravenix.pmkino3.views.base.MvpActivity;
import com.bravenix.pmkino3.views.main.movielist.MovieListFragment;
import com.bravenix.pmkino3.views.main.purchase.overview.PurchaseOverviewActivity;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import lombok.val;

import timber.log.Timber;

public class MainActivity extends MvpActivity<MainMvp.View, MainMvp.Presenter> implements MainMvp.View {

	@BindView(R.id.button_header_menu) View headerButton;

	@BindView(R.id.drawer_layout) KinoDrawerLayout drawerLayout;
	@BindView(R.id.sidebar) NavigationView navigationDrawer;
	/**
	 * The same instance is added on resume and removed on pause, and it also holds the queued
	 * after-close action.
	 */
	private KinoDrawerListener drawerToggle;

	TextView tvNavigationHeader;
	ImageView ivNavigationHeader;

	/**
	 * Filled from intent extras, and stays false or 0 when the extra is absent.
	 */
	@InjectExtra("cinema_switched")
	boolean switchedCinemas;

	@InjectExtra("pntf_mvid")
	long highlightMovieId;

	@Override
	public MainMvp.Presenter createPresenter() {
		return new MainPresenter();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		drawerToggle = new KinoDrawerListener(drawerLayout);

		navigationDrawer.setNavigationItemSelectedListener(this::onSidebarItemClicked);

		// These views live in the NavigationView's first header, not in the bound layout, so they
		// are looked up by hand.
		View header = navigationDrawer.getHeaderView(0);
		tvNavigationHeader = header.findViewById(R.id.tv_navigation_header);
		ivNavigationHeader = header.findViewById(R.id.iv_navigation_header);

		headerButton.setVisibility(View.VISIBLE);

		// Skipped when restoring from saved state, so the initial movie list is requested only on
		// a fresh start.
		if (savedInstanceState == null) {
			getPresenter().requestInitialScreen();
		}

		checkIntentExtras(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		checkIntentExtras(intent);
	}

	/**
	 * When both keys are present, purchases wins over pntf_mvid. The purchases value is passed on
	 * unchanged to PurchaseOverviewActivity.
	 */
	void checkIntentExtras(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			if (extras.containsKey("purchases")) {
				Intent purchIntent = new Intent(this, PurchaseOverviewActivity.class);
				purchIntent.putExtra("purchases", extras.getSerializable("purchases"));
				startActivity(purchIntent);

			} else if (extras.containsKey("pntf_mvid")) {
				gotoMovieList();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		drawerLayout.addDrawerListener(drawerToggle);
		getPresenter().requestDrawerItems();

		// assume it's a regular start if there's no highlightMovie Extra
		if (highlightMovieId <= 0) {
			getPresenter().requestServerInfoUpdate();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		drawerLayout.removeDrawerListener(drawerToggle);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open drawer and consumes the key instead of leaving the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout.isDrawerOpen()) {
			drawerLayout.closeDrawer();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@OnClick(R.id.layout_header_button)
	void onHeaderButtonClicked() {
		if (drawerLayout.isDrawerOpen()) {
			drawerLayout.closeDrawer();
		} else {
			drawerLayout.openDrawer();
		}
		PMUtil.hideSoftKeyboard(drawerLayout);
	}

	boolean onSidebarItemClicked(MenuItem menuItem) {
		getPresenter().handleDrawerItemClick(menuItem);
		// Returning true tells the NavigationView that the selection was handled.
		return true;
	}


	@Override
	public void onDrawerItemSelected(DrawerItem drawerItem) {
		// KinoDrawerListener runs this action from onDrawerClosed, so navigation waits until the
		// drawer is fully shut.
		Runnable action = DrawerActionFactory.createAction(this, drawerItem);
		drawerToggle.setOneTimeAction(KinoDrawerListener.OneTimeActionMode.AFTER_CLOSING, action);
		drawerLayout.closeDrawer();
	}

	@Override
	public void gotoMovieList() {
		// Bundle sized for two entries. pntf_mvid is added only for a positive id, so 0 or a
		// negative id means no movie is highlighted.
		val args = new Bundle(2);
		args.putBoolean("cinema_switched", switchedCinemas);

		Timber.w("gotoMovieList(): switched=%s", switchedCinemas);

		if (highlightMovieId > 0) {
			args.putLong("pntf_mvid", highlightMovieId);
		}

		showFragment(MovieListFragment.class)
			.withArguments(args)
			.execute();
	}

	@Override
	public void showAlertDialog(Alert alert, Cinema cinema) {
		new ServerAlert(this, alert, cinema).create().show();
	}

	@Override
	public void onDrawerContentsUpdated(DrawerContents drawerContents) {
		// Each header view is updated only if the header lookup found it.
		if (ivNavigationHeader != null) {
			Views.setVisibleOrGoneIf(ivNavigationHeader, drawerContents.showCinemaLogo());
		}

		if (tvNavigationHeader != null) {
			val caption = drawerContents.getHeaderCaption();
			tvNavigationHeader.setText(caption.orElse(""));
			Views.setVisibleOrGoneIf(tvNavigationHeader, caption.isPresent());
		}

		Menu menu = navigationDrawer.getMenu();
		// The menu is cleared and rebuilt on every update. For example, element 2 with no children
		// becomes group 2, id 0, and the third child of element 2 becomes group 2, id 2.
		// handleDrawerItemClick decodes exactly these ids.
		menu.clear();
		for (int i = 0, count = drawerContents.count(); i < count; i++) {

			val item = drawerContents.ElementAt(i);
			val children = drawerContents.childrenOf(item);
			if (children.isEmpty()) {
				MenuItem menuItem = menu.add(i, 0, 0, item.getCaption());
				configureMenuItem(menuItem, item);

			} else {
				// group id is the top-level index, item id the child index
				SubMenu subMenu = menu.addSubMenu(item.getCaption());

				for (int childIndex = 0, childCount = children.size(); childIndex < childCount; childIndex++) {
					val child = children.get(childIndex);
					MenuItem menuItem = subMenu.add(i, childIndex, 0, child.getCaption());
					configureMenuItem(menuItem, child);
				}
			}
		}
	}

	/**
	 * Icon and counter are both optional. A present counter becomes a vertically centred TextView
	 * set as the item's action view.
	 */
	private void configureMenuItem(MenuItem menuItem, DrawerItem model) {
		menuItem.setEnabled(model.isEnabled());

		val icon = model.getIcon();
		if (icon.isPresent()) {
			menuItem.setIcon(icon.get());
		}

		val counter = model.getCounter();
		if (counter.isPresent()) {
			TextView ctr = new TextView(this);
			ctr.setGravity(Gravity.CENTER_VERTICAL);
			ctr.setText(String.valueOf(counter.get()));
			menuItem.setActionView(ctr);
		}
	}

	@Override
	protected int getFragmentContainerResourceId() {
		return R.id.include_activity_fragment_container;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_main;
	}
}
