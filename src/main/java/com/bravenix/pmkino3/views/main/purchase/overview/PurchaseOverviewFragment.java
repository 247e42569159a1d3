/*
 * Shows one card per purchase overview item supplied by the presenter. The card covers ticket
 * text, an optional barcode, and buttons for calendar, concessions, passbook, watch and sharing.
 * onStart hands the injected purchases to the presenter, which builds the items and calls back
 * onListUpdated. Button clicks go back to the presenter, which answers through onPassbookCreated,
 * onPassbookCreationError or onShareIntentProvided. The barcode can zoom into a large overlay
 * image and back out. Zoom-in and zoom-out share the qrAnimator field, so only one zoom animation
 * runs at a time.
 */
package com.bravenix.pmkino3.views.main.purchase.overview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.annimon.stream.Optional;
import com.f2prateek.dart.InjectExtra;
import com.bravenix.pmkino3.controllers.barcode.BarCodeGenerators;
import com.bravenix.pmkino3.interfaces.barcode.BarCodeGenerator;
import com.bravenix.pmkino3.models.Passbook;
import com.bravenix.pmkino3.models.Purchase;
import com.bravenix.pmkino3.models.TicketInfo;
import com.bravenix.pmkino3.models.barcode.BarCodeType;
import com.bravenix.pmkino3.utils.Export;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.utils.Views;
import com.bravenix.pmkino3.views.base.MvpFragment;
import com.bravenix.pmkino3.views.main.concession.seat.SeatSelectActivity;
import com.bravenix.ui.PMTextView;

import de.eifelkinopruem.android.R;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOverviewFragment extends MvpFragment<PurchaseOverviewMvp.View, PurchaseOverviewMvp.Presenter> implements PurchaseOverviewMvp.View {

    @BindView(R.id.tv_wheel)
    PMTextView tvTitle;

    /**
     * Filled from the activity's "purchases" extra before use; the injector throws if the extra is
     * absent, so this is never null once injected.
     */
    @InjectExtra
    ArrayList<Purchase> purchases;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.content_layout)
    ViewGroup contentLayout;

    /**
     * The zoom animation currently running, or null. Each zoom start cancels it, and the listeners
     * clear it on end or cancel.
     */
    Animator qrAnimator;

    public PurchaseOverviewFragment() {
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_list_purchase_overview;
    }

    @Override
    public PurchaseOverviewMvp.Presenter createPresenter() {
        return new PurchaseOverviewPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so the list is rebuilt each time the fragment
        // becomes visible again.
        getPresenter().requestSetup(purchases);
    }

    @Override
    public void onPassbookCreated(Passbook passbook) {
        // A false return from launchPassbook is treated the same as a creation failure and shows
        // the same error toast.
        if (!Export.launchPassbook(getContext(), passbook)) {
            LibraryUtil.shortToast(getActivity(), R.string.toast_errorpassbook);
        }
    }

    @Override
    public void onPassbookCreationError(Throwable e) {
        LibraryUtil.shortToast(getActivity(), R.string.toast_errorpassbook);
    }

    @Override
    public void onShareIntentProvided(Intent intent) {
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    @Override
    public void onListUpdated(List<PurchaseOverview> items) {
        // Clearing first keeps repeated onStart rebuilds from stacking duplicate cards.
        contentLayout.removeAllViews();

        for (PurchaseOverview item : items) {
            View view = createItem(item);
            contentLayout.addView(view);
        }
    }

    private View createItem(PurchaseOverview item) {
        Context context = getContext();
        Purchase purchase = item.getPurchase();
        TicketInfo ticketInfo = item.getTicketInfo();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_purchase_overview_item, null, false);

        // views

        TextView tvTicketTheatre = view.findViewById(R.id.tv_ticket_theatre);
        TextView tvTicketTitle = view.findViewById(R.id.tv_ticket_title);
        TextView tvTicketCounts = view.findViewById(R.id.tv_ticket_numbers);
        TextView tvTicketSeatTypes = view.findViewById(R.id.tv_ticket_seattypes);
        TextView tvTicketSeats = view.findViewById(R.id.tv_ticket_seats);
        TextView tvTicketDate = view.findViewById(R.id.tv_ticket_date);
        TextView tvTicketPrice = view.findViewById(R.id.tv_ticket_price);
        TextView tvTicketResName = view.findViewById(R.id.tv_ticket_resname);
        ImageView ivQr = view.findViewById(R.id.iv_qr);
        ImageView ivQrLarge = view.findViewById(R.id.iv_qr_large);

        Button buttonCalendar = view.findViewById(R.id.button_calendar_add);
        Button buttonConcession = view.findViewById(R.id.button_concession);
        Button buttonPassbook = view.findViewById(R.id.button_passbook);
        Button buttonOpenWatch = view.findViewById(R.id.button_openwatch);
        Button buttonShare = view.findViewById(R.id.button_share);

        // fill with data

        tvTicketTheatre.setText(ticketInfo.theatreName(getContext()));
        tvTicketTitle.setText(ticketInfo.movieTitle());
        tvTicketCounts.setText(ticketInfo.countsDescription());
        tvTicketSeatTypes.setText(ticketInfo.typesDescription());
        tvTicketSeats.setText(ticketInfo.seatsDescription(context));
        tvTicketDate.setText(context.getString(R.string.tv_ticket_datetime_format, ticketInfo.date(context), ticketInfo.time(context)));

        // Only a positive price is shown; zero or negative prices leave the field blank rather
        // than printing a zero amount.
        if (ticketInfo.price() > 0) {
            tvTicketPrice.setText(context.getString(R.string.tv_ticket_price_format, KinoUtil.toCurrencyString(ticketInfo.price(), getLocale())));
        } else {
            tvTicketPrice.setText("");
        }

        tvTicketResName.setText(ticketInfo.reservationName());


        // If no barcode generator is available, or the item has no payload (null or empty), no
        // bitmap is set and the small barcode view is hidden. A hidden view gets no clicks, so the
        // zoom path never runs.
        Optional<BarCodeGenerator> optBarCodeGenerator = BarCodeGenerators.find(getContext());

        if (optBarCodeGenerator.isPresent() && !TextUtils.isEmpty(item.getQrCode())) {
            // Bought purchases get a QR code; any other purchase state gets a CODE128 barcode from
            // the same payload.
            if (purchase.isBought()) {
                ivQr.setImageBitmap(optBarCodeGenerator.get().create(item.getQrCode(), BarCodeType.QRCODE));
            } else {
                ivQr.setImageBitmap(optBarCodeGenerator.get().create(item.getQrCode(), BarCodeType.CODE128));
            }
        }
        Views.setVisibleOrGoneIf(ivQr, optBarCodeGenerator.isPresent() && !TextUtils.isEmpty(item.getQrCode()));


        // The passbook click listener is attached further down regardless; hiding the button is
        // what disables the action.
        Views.setVisibleOrGoneIf(buttonPassbook, item.isExportPassbook());

        // The click listener is attached only when an entry exists; otherwise the button is hidden
        // on the next line.
        if (item.getCalendarEntry() != null) {
            buttonCalendar.setOnClickListener(v -> {
                Intent calendarIntent = Export.createCalendarExportIntent(getContext(), item.getCalendarEntry());
                context.startActivity(calendarIntent);
            });
        }
        Views.setVisibleOrGoneIf(buttonCalendar, item.getCalendarEntry() != null);

        // One button serves both concession options. It is shown when either fast lane or seat
        // delivery applies and opens seat selection with the "concession_finsh_after_success" flag
        // set.
        boolean anyConcessionActionsAvailable = item.isConcessionFastLane() || item.isConcessionSeatDelivery();
        if (anyConcessionActionsAvailable) {
            buttonConcession.setOnClickListener(v -> {
                Intent intent = new Intent(context, SeatSelectActivity.class);
                intent.putExtra("concession_finsh_after_success", true);
                context.startActivity(intent);
            });
        }
        Views.setVisibleOrGoneIf(buttonConcession, anyConcessionActionsAvailable);

        // Click Listeners
        ivQr.setOnClickListener(v -> onBarCodeClicked(view, ivQr, ivQrLarge));
        buttonPassbook.setOnClickListener(v -> onPassbookClicked(item));
        buttonOpenWatch.setOnClickListener(v -> onOpenWatchClicked(item));
        buttonShare.setOnClickListener(v -> {
            onShareClicked(item);
        });

        return view;
    }

    void onBarCodeClicked(View parentView, ImageView ivQr, ImageView ivQrLarge) {
        zoomInBarCode(parentView, ivQr, ivQrLarge);
    }

    void onPassbookClicked(PurchaseOverview item) {
        getPresenter().createPassbook(item, getContext());
    }

    /**
     * The watch button's visibility is not changed here; the presenter ignores the click when
     * sending to a wearable is not enabled.
     */
    void onOpenWatchClicked(PurchaseOverview item) {
        getPresenter().sendMessageToWatch(item);
    }

    void onShareClicked(PurchaseOverview item) {
        getPresenter().requestShareIntent(item, getContext());
    }

    private void zoomInBarCode(View parentView, ImageView ivQr, ImageView ivQrLarge) {
        // Cancelling first matters. A cancelled zoom-out's listener restores the small view's
        // alpha and hides the large view, so that must happen before this method sets alpha 0 and
        // shows the large view again.
        if (parentView == null) {
            return;
        }

        if (qrAnimator != null) {
            qrAnimator.cancel();
        }

        // ImageView.setImageBitmap wraps the bitmap in a BitmapDrawable, so the cast holds for any
        // bitmap set in createItem.
        ivQrLarge.setImageBitmap(((BitmapDrawable) ivQr.getDrawable()).getBitmap()); // Set large image

        // Layout values
        Rect startBounds = new Rect();
        Rect finalBounds = new Rect();
        Point globalOffset = new Point();

        // bounds relative to the parent view
        ivQr.getGlobalVisibleRect(startBounds);
        // Both rectangles are in window coordinates. Subtracting the parent's global offset turns
        // them into coordinates relative to parentView, which the X and Y animations use.
        parentView.getGlobalVisibleRect(finalBounds, globalOffset);
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        // scale by width in portrait, by height in landscape
        boolean portrait = isPortrait();
        // The scale is a ratio of one dimension only. In portrait, a 200px-wide barcode in a
        // 1000px-wide card gives finalScale 1000 / 200 = 5. In landscape, heights are used
        // instead. Scaling both axes by the same factor keeps the barcode's aspect ratio.
        float startScale = portrait ? startBounds.width() : startBounds.height();

        float finalScale = 1 * (portrait ? finalBounds.width() : finalBounds.height()) / startScale;

        // The small image is made invisible through alpha rather than visibility, so it keeps its
        // layout space and startBounds stays valid for the zoom-out.
        ivQr.setAlpha(0f);
        ivQrLarge.setVisibility(View.VISIBLE);

        // Set the pivot point for SCALE_X and SCALE_Y transformations
        // to the top-left corner of the zoomed-in view (the default
        // is the center of the view).
        ivQrLarge.setPivotX(0f);
        ivQrLarge.setPivotY(0f);

        // Construct and run the parallel animation of the four translation and
        // scale properties (X, Y, SCALE_X, and SCALE_Y).
        AnimatorSet set = new AnimatorSet();
        set
                .play(ObjectAnimator.ofFloat(ivQrLarge, View.X,
                        startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(ivQrLarge, View.Y,
                        startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(ivQrLarge, View.SCALE_X,
                        1f, finalScale))
                .with(ObjectAnimator.ofFloat(ivQrLarge, View.SCALE_Y,
                        1f, finalScale));
        // 300 ms with a decelerate factor of 2; the zoom-out uses the same values, so both
        // directions feel alike.
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator(2.0f));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                reset();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                reset();
            }

            // Zoom-in's reset only clears the field; the large view stays shown until the zoom-out
            // finishes.
            private void reset() {
                qrAnimator = null;
            }
        });
        set.start();
        // Stored after start so a later zoom, in either direction, can cancel this one.
        qrAnimator = set;

        // Clicking the enlarged image zooms back to the small image's original bounds at scale 1.
        // The startBounds captured here are reused, so they describe the layout at zoom-in time.
        ivQrLarge.setOnClickListener(v -> {
            zoomOutQrView(1f, startBounds, ivQr, ivQrLarge);
        });
    }

    private void zoomOutQrView(float finalScale, Rect startBounds, ImageView ivSmall, ImageView ivBig) {
        if (qrAnimator != null) {
            qrAnimator.cancel();
        }

        // Animate the four positioning/sizing properties in parallel,
        // back to their original values.
        AnimatorSet set = new AnimatorSet();
        // Single-value ofFloat animates from each property's current value. A zoom-out started
        // mid-zoom-in therefore shrinks smoothly from wherever the large view currently is.
        set
                .play(ObjectAnimator.ofFloat(ivBig, View.X, startBounds.left))
                .with(ObjectAnimator
                        .ofFloat(ivBig, View.Y, startBounds.top))
                .with(ObjectAnimator
                        .ofFloat(ivBig,
                                View.SCALE_X, finalScale))
                .with(ObjectAnimator
                        .ofFloat(ivBig,
                                View.SCALE_Y, finalScale));
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator(2.0f));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                reset();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                reset();
            }

            private void reset() {
                // Runs on both end and cancel, so the small image is restored and the overlay
                // hidden even if this zoom-out is interrupted.
                ivSmall.setAlpha(1f);
                ivBig.setVisibility(View.GONE);
                qrAnimator = null;
            }
        });
        set.start();
        qrAnimator = set;
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // Content is dimmed to half opacity and disabled while loading; hideLoading reverses
        // exactly these three changes.
        contentLayout.setAlpha(0.5f);
        contentLayout.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        contentLayout.setAlpha(1f);
        contentLayout.setEnabled(true);
    }

}
