/*
 * Adapts an array of StatisticsPage to a fragment pager: positions are array indexes, titles come
 * from the pages, and each page's fragment comes from its creator when the pager asks for it.
 */
package com.bravenix.pmkino3.views.stats;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * the pages of {@link StatisticsActivity}, in the order of its navigation items
 */
public final class StatisticsPagerAdapter extends FragmentPagerAdapter {

	private final StatisticsPage[] pages;

	public StatisticsPagerAdapter(FragmentManager fm, StatisticsPage... pages) {
		super(fm);
		this.pages = pages;
	}

	@Override
	public Fragment getItem(int position) {
		return pages[position].fragmentCreator.call();
	}

	@Override
	public int getCount() {
		return pages.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pages[position].title;
	}

	@IdRes
	public int idAtPosition(int position) {
		return pages[position].id;
	}

	/**
	 * Maps a navigation item id back to a position by linear search; the first page with that id
	 * wins and -1 means none, e.g. pages with ids a, b and a lookup of b give 1.
	 */
	public int indexOf(@IdRes int itemId) {
		for (int i = 0; i < pages.length; i++) {
			if (pages[i].id == itemId) return i;
		}
		return -1;
	}
}
