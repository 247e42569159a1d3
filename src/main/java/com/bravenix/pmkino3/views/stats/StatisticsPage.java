/*
 * Holds an immutable page description built by its Builder: the builder turns the title string
 * resource into text at once through its context, and build copies the three values into final
 * fields that the pager adapter reads.
 */
package com.bravenix.pmkino3.views.stats;

import android.content.Context;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.bravenix.pmkino3.functions.Func0;

/**
 * one page of the statistics: the id of its navigation item, its title and how to create its fragment
 */
public final class StatisticsPage {

	/**
	 * Values the builder never set keep their defaults (id 0, title and fragmentCreator null), and
	 * build checks none of them.
	 */
	@IdRes final int id;
	final CharSequence title;
	final Func0<Fragment> fragmentCreator;

	private StatisticsPage(Builder builder) {
		this.id = builder.id;
		this.title = builder.title;
		this.fragmentCreator = builder.fragmentCreator;
	}

	public static final class Builder {
		private final Context context;
		@IdRes private int id;
		private CharSequence title;
		private Func0<Fragment> fragmentCreator;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder id(@IdRes int id) {
			this.id = id;
			return this;
		}

		/**
		 * Takes a string resource id, not text, and needs the builder's context now, because
		 * getString runs here rather than in build.
		 */
		public Builder title(@StringRes int title) {
			this.title = context.getString(title);
			return this;
		}

		public Builder fragmentCreator(Func0<Fragment> fragmentCreator) {
			this.fragmentCreator = fragmentCreator;
			return this;
		}

		public StatisticsPage build() {
			return new StatisticsPage(this);
		}
	}
}
