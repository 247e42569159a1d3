/*
 * Asks the user for a customer card ID and PIN and hands them to CustomerCardAttachHelper to
 * attach the card. The constructor injects the API, scheduler and auth dependencies, builds the
 * helper from them, binds the form, and builds a dialog that buttons do not close on their own.
 * Continue starts the attach: on success the positive callback runs and the dialog closes; on
 * failure a toast shows the reason. Cancel runs the optional negative callback and closes the
 * dialog. Any dismissal unbinds the fields and disposes the running attach.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.functions.Action0;
import com.bravenix.pmkino3.ui.KinoEditText;
import com.bravenix.pmkino3.utils.CustomerCardAttachHelper;
import com.bravenix.pmkino3.utils.LibraryUtil;

import de.eifelkinopruem.android.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import timber.log.Timber;

public final class CustomerCardAttach {

    private final Action0 positiveCb;
    private final Action0 negativeCb;
    private final CustomerCardAttachHelper customerCardAttachHelper;
    private final Unbinder unbinder;
    private final MaterialDialog dialog;
    private final WeakReference<Context> weakContext;

    /**
     * Starts as an empty disposable, so dismissing before any attach still has something to
     * dispose.
     */
    private Disposable loginOperation = Disposables.empty();

    @Inject ApiManager apiManager;
    @Inject RxSchedulers schedulers;
    @Inject AuthManager authManager;

    @BindView(R.id.et_customercard_attach_id) KinoEditText etId;
    @BindView(R.id.et_customercard_attach_pin) KinoEditText etPin;

    CustomerCardAttach(final Context c, Action0 positiveCb, Action0 negativeCb) {
        weakContext = new WeakReference<>(c);
        this.positiveCb = positiveCb;
        this.negativeCb = negativeCb;

        App.daggerComponent(c)
            .inject(this);

        // Must follow injection, because before it the three injected fields are null.
        this.customerCardAttachHelper = new CustomerCardAttachHelper(apiManager, schedulers, authManager);

        final View v = LayoutInflater.from(c).inflate(R.layout.dialog_customercard_attach, null, false);
        unbinder = ButterKnife.bind(this, v);

        final MaterialDialog.Builder b = DialogsBase.newBuilder(c);
        b.title(R.string.dialog_customercard_attach_title);
        b.customView(v, true);
        b.positiveText(R.string.button_customercardattach_continue);
        b.onPositive(this::onAttachPressed);
        b.negativeText(R.string.button_cancel);
        b.onNegative(this::onCancelPressed);
        b.autoDismiss(false);
        // Touching outside dismisses through performDismiss only, without running the negative
        // callback.
        b.canceledOnTouchOutside(true);
        b.dismissListener(this::performDismiss);
        dialog = b.build();
    }

    MaterialDialog create() {
        return dialog;
    }

    private void onCancelPressed(MaterialDialog dialog, DialogAction which) {
        // The negative callback is optional and is skipped when null.
        if (negativeCb != null)
            negativeCb.call();

        dialog.dismiss();
    }

    private void onAttachPressed(MaterialDialog dialog, DialogAction which) {
        // The returned disposable is kept so that dismissing the dialog can stop the attach.
        this.loginOperation = customerCardAttachHelper.performAttach(
            etId.getText(), etPin.getText(),
            () -> {
                positiveCb.call();
                // this.dialog is the field, the same dialog the handler was given.
                this.dialog.dismiss();
            },
            reason -> {
                final Context c = weakContext.get();
                // The Context may already be collected when the failure arrives; in that case no
                // toast is shown.
                if (c == null)
                    return;

                LibraryUtil.shortToast(c, reason.resId);
            });
    }

    private void performDismiss(DialogInterface dialog) {
        // After this etId and etPin are null, and disposing stops any attach still running.
        unbinder.unbind();
        loginOperation.dispose();
        Timber.w("bindings cleared");
    }
}
