/*
 * Turns purchases into PurchaseOverview items for the view and carries out the item actions:
 * passbook creation, sending tickets to a watch, and share intents. Feature flags and the cinema's
 * concessions module decide which options each item carries. Network and wearable calls run as
 * asynchronous Singles; each is kept in one CompositeDisposable, which onDestroy clears, and its
 * callbacks pass through ifViewAttached before reaching the view.
 */
package com.bravenix.pmkino3.views.main.purchase.overview;

import android.content.Context;
import android.content.Intent;

import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.sharing.ShareManager;
import com.bravenix.pmkino3.interfaces.wearable.WearableConnection;
import com.bravenix.pmkino3.models.CalendarEntry;
import com.bravenix.pmkino3.models.MovieShare;
import com.bravenix.pmkino3.models.Passbook;
import com.bravenix.pmkino3.models.Purchase;
import com.bravenix.pmkino3.models.TicketInfo;
import com.bravenix.pmkino3.models.Tickets;
import com.bravenix.pmkino3.models.api.CreatePassbook;
import com.bravenix.pmkino3.models.api.CreatePassbook.Request;
import com.bravenix.pmkino3.models.mvp.AppPresenter;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class PurchaseOverviewPresenter extends AppPresenter<PurchaseOverviewMvp.View> implements PurchaseOverviewMvp.Presenter {

    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Inject
    ApiManager apiManager;
    @Inject
    ShareManager shareManager;
    @Inject
    CinemaInfoProvider cinemaInfoProvider;
    @Inject
    FeatureManager featureManager;
    @Inject
    WearableConnection wearableConnection;

    private boolean wearConnected;

    @Override
    public void onCreateComponent(AppComponent appComponent) {
        super.onCreateComponent(appComponent);
        // The injected managers must be set before requestSetup, since createItems reads
        // featureManager and cinemaInfoProvider.
        appComponent.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes every pending request, so none of them calls back into the view after
        // destroy.
        subscriptions.clear();
    }

    @Override
    public void requestSetup(List<Purchase> purchases) {
        updateItems(purchases);
    }

    private void updateItems(List<Purchase> purchases) {
        List<PurchaseOverview> items = createItems(purchases);
        getView().onListUpdated(items);
    }

    /**
     * Only Tickets purchases produce items; any other Purchase type is skipped, so the list can be
     * shorter than the input or empty.
     */
    private List<PurchaseOverview> createItems(List<Purchase> purchases) {
        List<PurchaseOverview> list = new ArrayList<>();

        for (Purchase purchase : purchases) {
            PurchaseOverview item = null;

            if (purchase instanceof Tickets) {
                Tickets tickets = (Tickets) purchase;
                String qr = null;
                CalendarEntry calendarEntry = null;
                boolean calenderExport = featureManager.canExportCalendar();
                boolean passbookExport = featureManager.canExportPassbook();
                boolean concessionFastLane = false;
                boolean concessionSeatDelivery = false;

                // Leaving qr null when barcodes are off is what makes the fragment hide the
                // barcode view.
                if (featureManager.showsBarCodeOnTicket()) {
                    qr = tickets.getBarCodePayload();
                }

                // The entry runs from the performance start for the movie's length in minutes. For
                // example, a 20:00 start with length 120 ends at 22:00.
                if (calenderExport) {
                    calendarEntry = new CalendarEntry(tickets.getPerformance().getStart(),
                            tickets.getPerformance().getStart().plusMinutes(tickets.getMovieLength()),
                            tickets.getMovieTitle());
                }

                // Concession flags are read from the tickets only when the cinema has the
                // concessions module; otherwise both stay false and the fragment hides the
                // concession button.
                if (cinemaInfoProvider.getCinema().get().getModules().concessions) {
                    concessionFastLane = tickets.hasSeatWithFastLane();
                    concessionSeatDelivery = tickets.hasSeatWithSeatDelivery();
                }

                item = new PurchaseOverview(purchase, new TicketInfo(tickets), qr, calendarEntry, passbookExport, wearConnected, concessionFastLane, concessionSeatDelivery);
            }

            if (item != null) {
                list.add(item);
            }
        }

        return list;
    }

    @Override
    public void createPassbook(PurchaseOverview purchaseOverview, Context context) {
        // The cast relies on createItems building items only from Tickets. Theatre name and seat
        // text are rendered with the given context.
        CreatePassbook.Request body = new CreatePassbook.Request((Tickets) purchaseOverview.getPurchase(), purchaseOverview.getTicketInfo().theatreName(context), purchaseOverview.getTicketInfo().seatsDescription(context), featureManager.recommendedPassbookResolution());

        Single<Passbook> observable = apiManager.createPassbook(body)
                .compose(asyncSingle())
                .compose(handleLoadingSingle());

        subscriptions.add(
                observable.toMaybe().compose(ifViewAttached())
                        .subscribe(passbook -> getView().onPassbookCreated(passbook),
                                e -> getView().onPassbookCreationError(e))
        );
    }

    @Override
    public void sendMessageToWatch(PurchaseOverview purchaseOverview) {
        // Returns silently when sending to a wearable is not enabled, with no callback to the
        // view.
        if (!featureManager.canSendToWearable()) {
            return;
        }

        Single<Boolean> single = wearableConnection.deliverTicketsNotification((Tickets) purchaseOverview.getPurchase())
                .compose(asyncSingle());

        subscriptions.add(single
                .toMaybe().compose(ifViewAttached())
                .subscribe(b -> Timber.e("Success? %s", b), Timber::e));
    }

    @Override
    public void requestShareIntent(PurchaseOverview purchaseOverview, Context context) {
        MovieShare share = purchaseOverview.getTicketInfo().toMovieShare(context);

        Single<Intent> single = shareManager.getShareMovieIntent(share)
                .compose(asyncSingle())
                .compose(handleLoadingSingle());

        subscriptions.add(
                single.toMaybe().compose(ifViewAttached())
                        .subscribe(intent -> getView().onShareIntentProvided(intent), Timber::e));
    }
}
