/*
 * Shows the user's purchases in a scrolling list and turns presenter callbacks into dialogs,
 * toasts and screen changes. The presenter is asked for setup on each start and on
 * pull-to-refresh, and the list comes back through onPurchaseListUpdated into the adapter. A row
 * tap goes to the presenter with its adapter position, and onHandlePurchaseActions shows the
 * returned actions as a popup on that row. The onExecute and onHandleDelete callbacks open the
 * matching screen. A delete either runs after a prompt or passes through the cancel-reservation
 * screen, whose result is read in onActivityResult.
 */
package com.bravenix.pmkino3.views.main.purchase.list;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.battlelancer.seriesguide.widgets.EmptyViewSwipeRefreshLayout;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.shortcuts.ShortcutsManager;
import com.bravenix.pmkino3.models.Purchase;
import com.bravenix.pmkino3.models.Tickets;
import com.bravenix.pmkino3.ui.dialog.Dialogs;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.views.base.MvpFragment;
import com.bravenix.pmkino3.views.cancelres.CancelResActivity;
import com.bravenix.pmkino3.views.main.booking.BookingActivity;
import com.bravenix.pmkino3.views.main.purchase.overview.PurchaseOverviewActivity;
import com.bravenix.ui.Rv;
import com.bravenix.ui.model.RvBaseHolder;

import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import de.eifelkinopruem.android.R;
import timber.log.Timber;

public class PurchaseListFragment extends MvpFragment<PurchaseListMvp.View, PurchaseListMvp.Presenter>
        implements PurchaseListMvp.View
{
    @Inject ShortcutsManager shortcutsManager;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.swipe_layout) EmptyViewSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_items) Rv recyclerView;
    @BindView(R.id.tv_empty_list) TextView tvEmptyList;

    /**
     * Only the not-verified dialog is kept here, so a new one can dismiss the previous one before
     * replacing it; the reference is cleared on destroy.
     */
    private Dialog dialog;
    /**
     * Created in onViewCreated; onPurchaseListUpdated writes into it, so list updates assume the
     * view has already been created.
     */
    private RvPurchaseAdapter adapter;


    @Override public PurchaseListMvp.Presenter createPresenter() {
        return new PurchaseListPresenter();
    }

    @Override @LayoutRes
    protected int getFragmentLayoutId() {
        return R.layout.fragment_list_purchases;
    }

    @Override
    protected void onCreateComponent(AppComponent appComponent) {
        super.onCreateComponent(appComponent);
        // Injection must come before the shortcut check below, which uses shortcutsManager.
        appComponent.inject(this);

        // report opening this view using the app shortcut
        if ("mypurchases".equals(getActivity().getIntent().getAction())) {
            Timber.w("Started PurchaseList from App Shortcut");
            shortcutsManager.reportUsed("mypurchases");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // swipe to refresh
        final Resources res = getResources();
        swipeRefreshLayout.setColorSchemeColors(res.getIntArray(R.array.progress_colors));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The refresh spinner is turned off right away, and setup is requested again, the same
            // call that onStart makes.
            swipeRefreshLayout.setRefreshing(false);
            getPresenter().requestSetup();
        });
        swipeRefreshLayout.setDistanceToTriggerSync(res.getDimensionPixelSize(R.dimen.swiperefresh_distance));

        // The adapter and its click listener are set up before the adapter is attached to the
        // list.
        adapter = new RvPurchaseAdapter();
        adapter.setOnItemClickListener(this::onTicketsClicked);

        recyclerView.setEmptyView(tvEmptyList);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requested on every start, so coming back from another screen, such as the overview or
        // the cancel screen, reloads the list.
        getPresenter().requestSetup();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 160 is the request code used in onHandleDeletePurchaseWithCancelUrl. Only with result
        // code 200 is the returned Tickets passed on for deletion, and data must then carry extras
        // with a "tickets" parcelable.
        if (requestCode == 160 && resultCode == 200) {
            Tickets purchase = data.getExtras().getParcelable("tickets");
            getPresenter().deletePurchase(purchase);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the dialog reference so it is not held past the fragment's life.
        dialog = null;
    }


    // CLICK HANDLERS -------------------------------------------------------------------------------

    private void onTicketsClicked(RvBaseHolder<Purchase> holder, Purchase purchase) {
        // The adapter position taken here is what onHandlePurchaseActions later looks up to find
        // the row again.
        getPresenter().handleItemClick(holder.getAdapterPosition(), purchase);
    }



    // VIEW CALLBACKS -------------------------------------------------------------------------------

    @Override
    public void onErrorNotSignedIn() {
        // The first callback requests setup again, and the second closes the host activity.
        Dialogs.login(getContext(),
                  () -> getPresenter().requestSetup()
                , () -> getActivity().finish()
        ).show();
    }

    @Override public void onErrorEmailNotValidated() {
        // Dismisses an earlier dialog first, so repeated calls leave only one not-verified dialog
        // showing.
        if (dialog != null) dialog.dismiss();
        dialog = Dialogs.accountNotVerified(getContext(), R.string.dialog_account_notverified_ticketsync_text);
        dialog.show();
    }

    @Override public void onPurchaseListUpdated(List<Purchase> purchases) {
        adapter.setItems(purchases);
    }

    @Override
    public void onPurchaseCanceled() {
        LibraryUtil.longToast(this, R.string.toast_cancelres_success);
    }

    @Override
    public void onErrorPurchase(Throwable throwable) {
        // The error is only logged; the user sees no message.
        Timber.e(throwable);
    }

    @Override
    public void onErrorPurchaseDelete() {
        LibraryUtil.longToast(this, R.string.toast_deleteres_failed);
    }

    @Override
    public void onErrorPurchaseCancel() {
        LibraryUtil.longToast(this, R.string.toast_cancelres_failed);
    }

    @Override
    public void onHandlePurchaseActions(PurchaseActions actions) {
        // if the rv row is (still) visible, show popup
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(actions.position());
        // A null holder means the row is no longer laid out, and the actions are then dropped
        // without a popup.
        if (holder != null) {
            adapter.showPopupMenuWithActions(holder, actions);
        }
    }

    @Override
    public void onExecuteShowPurchase(Purchase purchase) {
        startActivity(PurchaseOverviewActivity.newIntent(getContext(), purchase));
    }

    @Override
    public void onExecuteViewSeats(Purchase purchase) {
        startActivity(BookingActivity.newIntent(getContext(), purchase));
    }

    @Override
    public void onHandleDeletePurchaseWithCancelUrl(Purchase purchase) {
        // Started with request code 160 so that onActivityResult can pick up the cancel screen's
        // answer.
        startActivityForResult(CancelResActivity.newIntent(getContext(), purchase), 160);
    }

    @Override
    public void onHandleDeletePurchaseWithPrompt(Purchase purchase) {
        // Only Tickets purchases get the prompt, and other Purchase types are ignored here. The
        // delete runs only when the dialog's callback fires.
        if (purchase instanceof Tickets) {
            Dialogs.deletePurchase(getContext(), purchase, () -> getPresenter().deletePurchase(purchase)).show();
        }
    }

    @Override
    public void onErrorNetworkRequiredToSynchronize() {
        LibraryUtil.longToast(this, R.string.toast_tickets_sync_networkrequired);
    }

    @Override
    public void onUserIsGuest() {
        LibraryUtil.longToast(this, R.string.toast_tickets_nosync_guest);
    }

    @Override
    public void onErrorNetworkRequiredToProceed() {
        LibraryUtil.longToast(this, R.string.toast_info_networkrequired);
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading toggle only the progress bar, separate from the swipe
        // spinner.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

}
