/*
 * Contract for a share destination that can be initialized, checked for availability on a context,
 * and asked for a view that shares the given content.
 */
package com.bravenix.pmkino3.interfaces.sharing;

import android.content.Context;
import android.view.View;

import com.bravenix.pmkino3.models.sharing.ShareContent;

public interface ShareTarget {
    void initialize(Context context);

    boolean isAvailable(Context context);

    View createShareView(Context context, ShareContent content);
}
