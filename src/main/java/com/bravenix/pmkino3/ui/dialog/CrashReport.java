/*
 * Holds the text view that shows a crash trace, set by view binding.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.widget.TextView;

import butterknife.BindView;

import de.eifelkinopruem.android.R;

final class CrashReport {
    @BindView(R.id.tv_crash_trace)
    TextView tvTrace;
}
