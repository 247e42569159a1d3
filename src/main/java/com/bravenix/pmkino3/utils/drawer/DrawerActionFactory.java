/*
 * Turns a drawer entry into a deferred action that opens the entry's target on the given activity
 * when run. Filters and extra arguments are merged into one Bundle, which becomes fragment
 * arguments or activity extras; an entry carrying its own Intent ignores that Bundle.
 */
package com.bravenix.pmkino3.utils.drawer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.bravenix.FragmentTransactionBuilder;
import com.bravenix.PMBaseFragment;
import com.bravenix.pmkino3.models.drawer.DrawerItem;
import com.bravenix.pmkino3.views.base.BaseActivity;

public final class DrawerActionFactory {
	public static Runnable createAction(final BaseActivity activity, final DrawerItem item) {
		return () -> {
			final Bundle args = new Bundle();
			args.putParcelableArray("attrs", item.getFilters());
			// Item arguments are merged after the filters, so an "attrs" key among them replaces
			// the filter array.
			if (item.getArguments() != null)
				args.putAll(item.getArguments());

			if (item.isConnectedToFragment()) {
				FragmentTransactionBuilder builder = activity.showFragment(item.getFragmentClass());
				builder.withArguments(args);
				builder.withAddToBackStack(true);
				boolean executed = builder.execute();

				// When the transaction is not executed, the bottom fragment is reused: its overlay
				// back stack is popped and it receives the new arguments.
				if (!executed) {
					PMBaseFragment fragment = activity.getBottomFragment();
					fragment.popOverlayFragmentBackStack();
					fragment.onArgumentsUpdated(args);
				}

			}
			else if (item.isConnectedToActivity()) {
				Intent intent = new Intent(activity, item.getActivityClass());
				intent.putExtras(args);
				activity.startActivity(intent);
			}
			else {
				Intent intent = item.getIntent();
				try {
					activity.startActivity(intent);
				}
				catch (ActivityNotFoundException e) {
					activity.onUnhandledExternalIntent(e, intent);
				}
			}
		};
	}
}
