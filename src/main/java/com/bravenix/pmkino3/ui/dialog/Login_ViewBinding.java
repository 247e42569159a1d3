/*
 * Binds Login's three views by id from an inflated dialog_login view and clears them again on
 * unbind.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.pmkino3.ui.KinoEditText;

import de.eifelkinopruem.android.R;

public final class Login_ViewBinding implements Unbinder {
    private Login target;

    /**
     * Each lookup is required, so a layout that lacks one of the ids or holds the wrong view type
     * fails at bind time.
     */
    public Login_ViewBinding(Login target, View source) {
        this.target = target;

        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_login_description, "field 'tvDescription'", TextView.class);
        target.etUpper = Utils.findRequiredViewAsType(source, R.id.et_login_upper, "field 'etUpper'", KinoEditText.class);
        target.etLower = Utils.findRequiredViewAsType(source, R.id.et_login_lower, "field 'etLower'", KinoEditText.class);
    }

    @Override
    public void unbind() {
        Login target = this.target;
        // Clearing target first makes unbind one-shot: a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDescription = null;
        target.etUpper = null;
        target.etLower = null;
    }
}
