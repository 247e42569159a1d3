/*
 * Drives the booking confirmation screen. It checks that a user is logged in, loads their customer
 * card and the performance, and refreshes the reservation on the server. It keeps a voucher and a
 * customer card as two competing payment aids, each with its own state shown in the view, and
 * recomputes price and availability after every change to either. Checkout either redirects to
 * external payment, which comes back through retrieveCartTicket or retrieveCartDeposit, or checks
 * out internally; both paths build Tickets from the cart response and store them. requestSetup has
 * to run first, because the other methods read user, reservation and availability without null
 * checks.
 */
package com.bravenix.pmkino3.views.main.confirm;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.functions.Action1;
import com.bravenix.pmkino3.models.Cart;
import com.bravenix.pmkino3.models.CartItemType;
import com.bravenix.pmkino3.models.CartType;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.CustomerCard;
import com.bravenix.pmkino3.models.FeeType;
import com.bravenix.pmkino3.models.FeesDeposit;
import com.bravenix.pmkino3.models.PriceGroup;
import com.bravenix.pmkino3.models.PriceInfo;
import com.bravenix.pmkino3.models.Reservation;
import com.bravenix.pmkino3.models.Seat;
import com.bravenix.pmkino3.models.SeatType;
import com.bravenix.pmkino3.models.SinglePerformance;
import com.bravenix.pmkino3.models.Tickets;
import com.bravenix.pmkino3.models.Tuple;
import com.bravenix.pmkino3.models.User;
import com.bravenix.pmkino3.models.Voucher;
import com.bravenix.pmkino3.models.api.CartItem;
import com.bravenix.pmkino3.models.api.RetrieveCart.Response.Item.CartItemResponse;
import com.bravenix.pmkino3.models.exception.ApiException;
import com.bravenix.pmkino3.models.mvp.AppPresenter;
import com.bravenix.pmkino3.ui.dialog.Dialogs;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.pmkino3.utils.Time;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressWarnings({"OptionalUsedAsFieldOrParameterType", "ConstantConditions"})
public class ConfirmPresenter extends AppPresenter<ConfirmMvp.View> implements ConfirmMvp.Presenter {

    // Filled by component.inject in onCreateComponent, so they are null until that runs.
    @Inject ApiManager apiManager;
    @Inject CinemaInfoProvider cinemaInfoProvider;
    @Inject Storage storage;
    @Inject AuthManager authManager;
    @Inject FeatureManager featureManager;

    // Holds every async request. onDetached clears it, which disposes pending requests so their
    // callbacks do not reach a detached view, while still letting later requests be added.
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    // Rebuilt by notifyAvailabilityObtained and left null until reservation, performance and user
    // are all set; requestConfirmReservation dereferences it directly.
    private Availability availability;
    private User user;
    private boolean customerCardEnabled;
    // Null until the first updateCustomerCardState call. determineCustomerCardState only keeps
    // SELECTED if it was already SELECTED, so selection comes solely from
    // requestSelectCustomerCard.
    private CustomerCardState customerCardState;
    private boolean voucherEnabled;
    private VoucherState voucherState;

    private Reservation reservation;
    // Last voucher fetched, valid or not; checkout and pricing use it only while voucherState is
    // VALID.
    private Voucher voucher;
    private CustomerCard customerCard;
    private SinglePerformance performance;

    // Becomes true only after all setup tasks succeed, so a failed setup repeats the login check
    // and the card and performance loading on the next requestSetup.
    private boolean initialized;

    @Override
    public void onCreateComponent(AppComponent component) {
        super.onCreateComponent(component);
        // Must run before any request method, since every one of them uses the injected managers.
        component.inject(this);
    }

    @Override
    public void onDetached() {
        super.onDetached();
        // clear rather than dispose, so the same container keeps working when the view attaches
        // again.
        subscriptions.clear();
    }

    @Override
    public void requestSetup(Reservation reservation, Resources resources) {
        // Tasks are run one after another by Completable.concat in executeTasks, in the order they
        // are added here.
        LinkedList<Completable> taskList = new LinkedList<>();

        if (!initialized) {
            // Without a user nothing is loaded; the view decides how to handle the login.
            if (authManager.currentUser().isEmpty()) {
                getView().onUserNotLoggedIn();
                return;
            }

            updateReservation(reservation);
            user = authManager.currentUser().get();

            // Requires a current cinema; its module flags decide whether the voucher and customer
            // card areas are supported at all.
            final Cinema currentCinema = cinemaInfoProvider.getCinema().get();
            voucherEnabled = currentCinema.getModules().voucherShop;
            customerCardEnabled = currentCinema.getModules().customerCard;

            // obtain customer card info
            Maybe<CustomerCard> customerCardObtained = Maybe.<CustomerCard>empty();
            // The card is fetched only when the module is on and the user has a card; otherwise
            // the empty Maybe leaves customerCard null, which maps to NO_CUSTOMER_CARD or
            // NOT_SUPPORTED.
            if (customerCardEnabled && user.hasCustomerCard()) {
                if (user.isEmailUnconfirmed()) {
                    // With an unconfirmed email the user is refreshed first; orElse keeps the old
                    // user if the refresh yields none, and a still-unconfirmed email skips the
                    // card fetch.
                    customerCardObtained = authManager.currentUserFresh().flatMapMaybe(u -> {
                        user = u.orElse(user);
                        if (user.isEmailUnconfirmed()) { return Maybe.empty(); }
                        return apiManager.getCustomerCard().toMaybe();
                    });
                } else {
                    customerCardObtained =  apiManager.getCustomerCard().toMaybe();
                }
            }
            // An empty Maybe also completes here, so a missing card does not stop the task chain.
            taskList.add(customerCardObtained
                    .doOnSuccess(c -> customerCard = c)
                    .flatMapCompletable(c -> Completable.complete()));

            // load performance info

            taskList.add(apiManager.getPerformance(reservation.getPerformance().getId())
                    .doOnSuccess(p -> performance = p)
                    .ignoreElement());

            // Pushes initial states before data arrives. The argument to updateVoucher is
            // evaluated while the voucher field still holds its old value, which on first setup is
            // null, giving COLLAPSED or NOT_SUPPORTED.
            updateCustomerCard(null);
            updateVoucher(null, determineVoucherState());
        }

        // update reservation

        taskList.add(apiManager.updateReservation(reservation)
                .doOnSuccess(r -> reservation.setReservationDeadline(r.getReservationDeadline()))
                .toCompletable());

        // executeTasks runs asynchronously, so the updateUI below first shows partial data, for
        // example null availability because performance is not loaded yet; a second updateUI
        // follows once the tasks finish.
        executeTasks(taskList, resources);
        updateUI(resources, false);
    }

    @Override
    public void requestSelectCustomerCard() {
        // Only UNSELECTED may become SELECTED. Recomputing the voucher state and prices afterwards
        // makes toPay reflect the card discount.
        if (customerCardState == CustomerCardState.UNSELECTED) {
            if (updateCustomerCardState(CustomerCardState.SELECTED)) {
                updateVoucherState(determineVoucherState());
                updatePricesAndAvailability();
            }
        } else {
            // Maps the blocking state to a notice: INSUFFICIENT_AMOUNT and
            // NOT_POSSIBLE_VOUCHER_ACTIVE get their own notices, and anything else, such as
            // NO_CUSTOMER_CARD or SELECTED, gets ACTION_FAILED.
            NoticeType noticeType = NoticeType.ACTION_FAILED;
            if (customerCardState == CustomerCardState.INSUFFICIENT_AMOUNT) { noticeType = NoticeType.CUSTOMER_CARD_INSUFFICIENT_AMOUNT; }
            else if (customerCardState == CustomerCardState.NOT_POSSIBLE_VOUCHER_ACTIVE) { noticeType = NoticeType.RESERVE_VOUCHER_ACTIVE; }
            // The forced re-push lets the view reset its toggle to the real state after the user
            // tapped it.
            updateCustomerCardState(customerCardState, true); // re-show current state
            getView().onRequestSelectCustomerCardNotPossible(noticeType);
        }
    }

    @Override
    public void requestUnselectCustomerCard() {
        if (customerCardState == CustomerCardState.SELECTED) {
            if (updateCustomerCardState(CustomerCardState.UNSELECTED)) {
                updateVoucherState(determineVoucherState());
                updatePricesAndAvailability();
            }
        } else {
            updateCustomerCardState(customerCardState, true); // re-show current state
            getView().onRequestUnSelectCustomerCardNotPossible(NoticeType.ACTION_FAILED);
        }
    }

    @Override
    public void requestVoucher(String voucherCode) {
        // Captured before the request, so the notice can tell that a previously selected card was
        // switched off by the voucher.
        boolean customerCardSelected = customerCardState == CustomerCardState.SELECTED;
        subscriptions.add(apiManager.getVoucher(voucherCode)
                .compose(asyncSingle()).subscribe(v -> {
                    if (updateVoucher(v)) {
                        // Once a valid voucher is stored, determineCustomerCardState returns
                        // NOT_POSSIBLE_VOUCHER_ACTIVE, which drops the card selection.
                        if (customerCardSelected && voucherState == VoucherState.VALID) {
                            getView().onNotifyUser(NoticeType.CUSTOMER_CARD_UNSELECTED_CUZ_VOUCHER);
                        }
                        updateCustomerCardState(determineCustomerCardState());
                        updatePricesAndAvailability();
                    }
                }, e -> {
                    // Only a 404 is handled; other errors leave the voucher and card state
                    // unchanged and show nothing.
                    if (e instanceof ApiException && ((ApiException) e).getResponse().getHttpStatus() == 404) {
                        // Stores no voucher with state NOT_FOUND, so the card becomes selectable
                        // again on recomputation.
                        if (voucherNotFound()) {
                            updateCustomerCardState(determineCustomerCardState());
                            updatePricesAndAvailability();
                        }
                    }
                })
        );
    }

    @Override
    public void requestClearVoucher() {
        if (clearVoucher()) {
            updatePricesAndAvailability();
        }
        // The view is told the voucher was cleared even when the state did not change.
        getView().onRequestClearVoucher();
    }

    @Override
    public void requestConfirmReservation() {

        // The first matching case wins: an active card, a valid voucher, guest buy only, some
        // seats buy only, then the reservation limit. A reservation is offered only when none of
        // them applies.
        @Nullable NoticeType noticeType = null;
        if (customerCardState == CustomerCardState.SELECTED) {
            noticeType = NoticeType.RESERVE_CUSTOMER_CARD_ACTIVE;
        } else if (voucherState == VoucherState.VALID) {
            noticeType = NoticeType.RESERVE_VOUCHER_ACTIVE;
        } else if (availability.isGuestBuyOnly()) {
            noticeType = NoticeType.GUEST_CAN_ONLY_BUY;
        } else if (availability.isSomeSeatsBuyOnly()) {
            noticeType = NoticeType.SOME_SEATS_BUY_ONLY;
        } else if (availability.isResLimitExceeded()) {
            noticeType = NoticeType.RES_LIMIT_EXCEEDED;
        }

        if (noticeType == null) {
            getView().onShowConfirmDialog(ConfirmDialogType.RESERVE);
        } else {
            getView().onErrorRequestConfirmReservation(noticeType);
        }
    }

    @Override
    public void requestPay() {

        // External payment needs no confirmation dialog and goes straight to checkout.
        if (hasExternalPayment()) {
            processPay();
            return;
        }

        @Nullable ConfirmDialogType confirmDialogType = null;
        // Only voucher or card purchases get a confirmation dialog, with the voucher taking
        // priority; with neither, nothing is shown here.
        if (voucherState != null && voucherState == VoucherState.VALID) {
            confirmDialogType = ConfirmDialogType.PURCHASE_WITH_VOUCHER;
        } else if (customerCardState != null && customerCardState == CustomerCardState.SELECTED) {
            confirmDialogType = ConfirmDialogType.PURCHASE_WITH_CUSTOMERCARD;
        }
        if (confirmDialogType != null) {
            getView().onShowConfirmDialog(confirmDialogType);
        }
    }

    @Override
    public void requestCustomerCardDepositDialog(Context context, Action1<Float> amountHandler) {
        // Fee information is loaded before the dialog is built, and the chosen amount goes to
        // amountHandler.
        subscriptions.add(apiManager.getFeesDeposit()
                .compose(asyncSingle())
                .compose(this.<FeesDeposit>handleLoadingSingle())
                .subscribe(cartFees -> getView().onShowDepositDialog(
                        Dialogs.depositIntoCustomerCard(context, cartFees, amountHandler, null)),
                e -> getView().onError(e)));
    }

    @Override
    public void requestCustomerCardDeposit(float amount) {
        // A single-item cart paid externally, which deposits the amount onto the current user's
        // card; a logged-in user is required.
        Cart cart = new Cart(new ArrayList<>(), CartType.PAID_EXTERNAL);
        cart.addItem(new CartItem(CartItemType.DEPOSIT_INTO_CUSTOMERCARD, amount,
                authManager.currentUser().get().getCardId()));
        getView().onRedirectToPaymentForDeposit(cart);
    }

    @Override
    public void processConfirmReservation() { checkout(true); }

    @Override
    public void processPay() { checkout(false); }

    // reserve is true from processConfirmReservation and false from processPay. External methods
    // leave the app and return through retrieveCartTicket, while the remaining methods finish in
    // internalCheckout.
    public void checkout(boolean reserve) {
        CheckoutHelper helper = createCheckoutHelper(reserve);
        final CartType paymentMethod = helper.getPaymentMethod();
        switch (paymentMethod) {
            case PAID_EXTERNAL:
            case PAID_VOUCHER_AND_EXTERNAL:
                getView().onRedirectToPaymentForTickets(helper);
                break;
            case PAID_VOUCHER:
            case PAID_CUSTOMER:
            case NOT_PAID:
                internalCheckout(helper);
                break;
        }
    }

    @Override
    public void retrieveCartTicket(String token, String redirectUrl, String asyncRequestId) {
        // Marked as bought before the ticket is built, so createTicket stores a purchase rather
        // than a reservation.
        reservation.setBought(true);
        internalRetrieveCartTicket(asyncRequestId);
    }

    @Override
    public void retrieveCartDeposit(String token, String redirectUrl, String asyncRequestId) {

        // The cart and a fresh customer card are fetched together, and both must succeed; the map
        // pairs the deposit item with the card.
        subscriptions.add(apiManager.retrieveCart(asyncRequestId)
                .zipWith(apiManager.getCustomerCard(), Pair::new)
                .map(p -> new Pair<>(
                        p.first.findCartItem(CartItemType.DEPOSIT_INTO_CUSTOMERCARD),
                        p.second))

                .compose(asyncSingle())
                .compose(handleLoadingSingle())
                .toMaybe()
                .compose(ifViewAttached())
                .subscribe(p -> {
                    final CartItemResponse depositIntoCC = p.first;
                    final CustomerCard cc = p.second;

                    // The card is updated first, so its state reflects the new balance before the
                    // result notice appears.
                    updateCustomerCard(cc);
                    if (depositIntoCC.isSuccess()) {
                        getView().onCustomerCardDepositSuccess(depositIntoCC.getBalance());
                    } else {
                        getView().onCustomerCardDepositFailed();
                    }
                }, e -> {
                    getView().onError(e);
                })
        );
    }

    @Override
    public void requestFinish() {
        // Fire and forget: the deletion result and any error are ignored, and the view may finish
        // without waiting.
        subscriptions.add(apiManager.deleteReservation(reservation)
                .compose(asyncSingle())
                .subscribe(r -> {}, e -> {})
        );
        if (isViewAttached()) {
            getView().onFinishGranted();
        }
    }

// internals

    private void updateUI(Resources resources, boolean targetEmailCheck) {
        // Prices and availability come before the reservation, legal links, movie info and seat
        // details, and the forced voucher and card states come last.
        updatePricesAndAvailability();
        updateReservation(reservation);
        notifyPrivacyAndTerms(resources);
        getView().onMovieInfoObtained(new MovieInfo(reservation));

        getView().onPriceSeatDetailsDelivered(preparePriceSeatDetails());

        updateVoucherState(determineVoucherState(), true);
        updateCustomerCardState(determineCustomerCardState(), true);

        // The email notice is only wanted after setup completed, which is the one place that
        // passes true.
        if (targetEmailCheck && user.isEmailUnconfirmed()) {
            getView().onUserMailNotConfirmed();
        }
    }

    private void executeTasks(LinkedList<Completable> taskList, Resources resources) {
        if (!taskList.isEmpty()) {
            // The first failing task stops the rest and leaves initialized false, so setup can be
            // retried in full.
            subscriptions.add(Completable.concat(taskList)
                    .compose(asyncCompletable())
                    .compose(handleLoadingCompletable())
                    .subscribe(() -> {
                        initialized = true;
                        updateUI(resources, true);
                    }, e -> {
                        Timber.e(e);
                        getView().onErrorRequestSetup();
                    })
            );
        }
    }

    private void notifyPrivacyAndTerms(Resources resources) {
        Cinema cinema = cinemaInfoProvider.getCinema().get();
        // Privacy uses the cinema URL if it is non-empty, otherwise the local "privacy" asset.
        // Terms use the local "agb" asset first and only then the cinema URL, so the two follow
        // opposite orders.
        Optional<String> privacy = Optional.ofNullable(TextUtils.isEmpty(cinema.getPrivacyUrl()) ? null : cinema.getPrivacyUrl())
                .or(() -> KinoUtil.localHtmlAsset("privacy", cinemaInfoProvider, featureManager, resources));
        Optional<String> termsAndConditions = KinoUtil.localHtmlAsset("agb", cinemaInfoProvider, featureManager, resources)
                .or(() -> Optional.ofNullable(cinema.getTermsConditionsUrl()));
        getView().onPrivacyAndTermsObtained(privacy.orElse(null), termsAndConditions.orElse(null));
    }

    private boolean updateReservation(Reservation reservation) {
        this.reservation = reservation;
        getView().onReservationUpdated(reservation);
        return true;
    }

    private boolean updateVoucher(@Nullable Voucher voucher, VoucherState state) {
        this.voucher = voucher;
        // A null state means the state is derived from the voucher just stored.
        return updateVoucherState(state != null ? state : determineVoucherState());
    }

    private boolean updateVoucher(@Nullable Voucher voucher) {
        return updateVoucher(voucher, null);
    }

    private boolean updateCustomerCard(CustomerCard customerCard) {
        this.customerCard = customerCard;
        return updateCustomerCardState(determineCustomerCardState());
    }

    private boolean clearVoucher() {
        updateVoucher(null);
        // updateVoucher already set the derived state; this forces the same state again.
        return updateVoucherState(determineVoucherState());
    }

    private boolean voucherNotFound() {
        return updateVoucher(null, VoucherState.NOT_FOUND);
    }

    private CheckoutHelper createCheckoutHelper() { return createCheckoutHelper(false); }

    // The voucher is handed over only in state VALID and card use only in state SELECTED, so an
    // invalid or not-found voucher never reaches checkout.
    private CheckoutHelper createCheckoutHelper(boolean reserve) {
        boolean useCustomerCard = customerCardState == CustomerCardState.SELECTED;
        Voucher voucher = (voucherState == VoucherState.VALID ? this.voucher : null);
        return new CheckoutHelper(voucher, reservation, user, useCustomerCard, reserve);
    }

    private boolean hasExternalPayment() {
        // Uses the reserve=false helper, because this check only serves requestPay.
        final CartType paymentMethod = createCheckoutHelper().getPaymentMethod();
        switch (paymentMethod) {
            case PAID_EXTERNAL:
            case PAID_VOUCHER_AND_EXTERNAL:
                return true;
        }
        return false;
    }

    /**
     * Retrieves the paid cart, builds the tickets from it and stores them.
     */
    private void internalRetrieveCartTicket(String asyncRequestId) {

        // Looks up the PAY_FOR_TICKETS item of the paid cart, turns it into Tickets and stores
        // them before notifying the view.
        subscriptions.add(apiManager.retrieveCart(asyncRequestId)
                .map(cart -> cart.findCartItem(CartItemType.PAY_FOR_TICKETS))
                .map(this::createTicket)
                .flatMap(this::storeTicket)
                .compose(asyncSingle())
                .compose(handleLoadingSingle())
                .subscribe(tuple -> {
                    getView().onReservationConfirmed(tuple.first);
                }, e -> {
                    getView().onErrorRetrieveCart(e);
                }));
    }

    /**
     * Checks out the cart without external payment, builds the tickets from the response and stores them.
     * @see #checkout(boolean)
     */
    private void internalCheckout(CheckoutHelper helper) {
        final boolean reserve = helper.isReserve();

        // Ids are sent only for the aid actually in use, otherwise null.
        String voucherId = (helper.hasVoucher() ? helper.getVoucher().getVoucherId() : null);
        String cardId = (helper.isUseCustomerCard() ? helper.getUser().getCardId() : null);

        subscriptions.add(apiManager.checkoutCartWithTicket(
                helper.getPaymentMethod(),
                helper.createCart(),
                voucherId, cardId)
                .doOnSuccess(r -> reservation.setBought(!reserve))
                .map(this::createTicket)
                .flatMap(this::storeTicket)
                .compose(asyncSingle())
                .compose(handleLoadingSingle())
                .subscribe(tuple -> {
                    getView().onReservationConfirmed(tuple.first);
                }, this::internalCheckoutFailed));
    }

    private void internalCheckoutFailed(Throwable e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // A server-side SEATS_ONLY_BUY is shown with the same notice as the local check in
            // requestConfirmReservation; the null check guards isError.
            if (apiException.getResponse() != null && apiException.isError(ApiException.ErrorCode.SEATS_ONLY_BUY)) {
                getView().onErrorRequestConfirmReservation(NoticeType.SOME_SEATS_BUY_ONLY);
                return;
            }
        }
        getView().onErrorConfirmReservation(e);
    }

    private Tickets createTicket(CartItemResponse ticketResponse) {
        // The reservation takes the ticket id, cancel URL and seats from the server response
        // before the Tickets are built, so the stored ticket matches the server's seats.
        reservation.setTicketId(ticketResponse.getTicketId());
        reservation.setCancelUrl(ticketResponse.getCancelUrl());
        reservation.setSeats(ticketResponse.getSeats());
        // The cinema may be null here, unlike in requestSetup.
        Cinema cinema = cinemaInfoProvider.getCinema().orElse(null);
        return Tickets.newBuilder()
                .orderTime(Time.localDateTimeNow())
                .reservation(reservation, cinema, ticketResponse.getMethod())
                .price(reservation.getPriceInfo().getTicketPrice())
                .userId(user.getUserId())
                .build();
    }

    private Single<Tuple<Tickets, Boolean>> storeTicket(Tickets tickets) {
        // Pairs the tickets with the storage result; subscribers here read only the tickets.
        return Single.zip(
                Single.just(tickets),
                storage.storePurchase(user, tickets),
                Tuple::create
        );
    }

    private PriceSeatDetails preparePriceSeatDetails() {
        final List<Seat> seats = reservation.getSeats();
        final Map<String, SeatType> seatTypes = reservation.getSeatTypes();

        // Seats with an unknown seat type or a missing price group are skipped. Each type id maps
        // to one SeatType object, so seats of one type share a key. Example: two type-A seats at
        // 8.5 and one type-B seat at 10 give amounts {A:2, B:1} and totals {A:17.0, B:10.0}.
        Map<SeatType, Integer> amountSeatTypes = new HashMap<>(seats.size());
        Map<SeatType, Float> totalSeatTypes = new HashMap<>(seats.size());

        Cinema currentCinema = cinemaInfoProvider.getCinema().orElse(null);

        for (Seat seat : seats) {
            String seatTypeId = seat.getSeatTypeId();
            String priceGroupId = seat.getPriceGroupId();

            SeatType seatType = seatTypes.get(seatTypeId);
            if (seatType == null) { continue; }

            Optional<PriceGroup> priceGroupOptional = seatType.getPriceGroup(priceGroupId);
            if (!priceGroupOptional.isPresent()) { continue; }
            float priceGrp = priceGroupOptional.get().getPrice();

            Integer amount = Optional.ofNullable(amountSeatTypes.get(seatType)).orElse(0);
            Float total = Optional.ofNullable(totalSeatTypes.get(seatType)).orElse(0f);

            amountSeatTypes.put(seatType, amount + 1);
            totalSeatTypes.put(seatType, total + priceGrp);
        }

        return new PriceSeatDetails(amountSeatTypes, totalSeatTypes);
    }

    private List<Float> prepareSeatPriceList() {

        final List<Seat> seats = reservation.getSeats();
        final Map<String, SeatType> seatTypes = reservation.getSeatTypes();

        // One price per counted seat in seat order, skipping the same seats as above, for the
        // customer card calculations.
        List<Float> priceList = new LinkedList<>();
        for (Seat seat : seats) {
            String seatTypeId = seat.getSeatTypeId();
            String priceGroupId = seat.getPriceGroupId();

            SeatType seatType = seatTypes.get(seatTypeId);
            if (seatType == null) { continue; }

            Optional<PriceGroup> priceGroupOptional = seatType.getPriceGroup(priceGroupId);
            if (!priceGroupOptional.isPresent()) { continue; }
            float priceGrp = priceGroupOptional.get().getPrice();
            priceList.add(priceGrp);
        }

        return priceList;
    }

    private void updatePricesAndAvailability() {
        notifyPriceCalcInfoObtained();
        notifyAvailabilityObtained();
    }

    private void notifyPriceCalcInfoObtained() {
        final PriceCalcInfo priceCalcInfo = preparePriceCalcInfo();
        getView().onPriceCalcInfoObtained(priceCalcInfo);
    }

    // Returns null when the reservation has no price info, and the view receives that null.
    private PriceCalcInfo preparePriceCalcInfo() {
        final PriceInfo priceInfo = reservation.getPriceInfo();
        PriceCalcInfo priceCalcInfo = null;

        if (priceInfo != null) {
            float priceTotal = priceInfo.getTicketPrice();
            float fee = priceInfo.getFee();
            float toPay = priceInfo.getTotal();

            float voucherDiscount = 0f;
            float cardDiscount = 0f;
            boolean voucherAvailability = false;
            boolean cardAvailability = false;
            boolean feeAvailability = true;

            // A voucher takes priority over the card. The fee is set to zero only when the voucher
            // covers the whole ticket price and the fee type is FEE_POSITIVE.
            if (voucherState != null && voucherState == VoucherState.VALID) {
                voucherAvailability = true;

                // a voucher fee will always be charged if at least some amount needs to be paid
                // therefore a 0 fee can only happen if FeeType.FEE_POSITIVE _and_ voucher.remainingAmountToPay == 0
                final boolean hasZeroVoucherFee = !voucher.hasRemainingAmountToPay(priceInfo.getTicketPrice())
                        && priceInfo.getFeeType() == FeeType.FEE_POSITIVE;
                if (hasZeroVoucherFee) {
                    fee = 0;
                }

                // The discount is shown as the absolute voucher amount, while toPay comes from the
                // voucher's own remaining-price calculation.
                voucherDiscount = Math.abs(voucher.getAmount());
                toPay = voucher.remainingPriceToPay(priceInfo.getTicketPrice());

            } else if (customerCardState != null && customerCardState == CustomerCardState.SELECTED) {
                // The card discount and the price both depend on the per-seat prices and the
                // user's discount limit; the card counts as a shown discount only when the
                // discount is above zero.
                cardDiscount = customerCard.calcDiscount(priceInfo.getTicketPrice(), prepareSeatPriceList(), user.getCardDiscountLimit());

                cardAvailability = cardDiscount > 0f;
                toPay = customerCard.calcPrice(priceInfo.getTicketPrice(), prepareSeatPriceList(), user.getCardDiscountLimit());

                // no fee is charged when paying with the customer card
                feeAvailability = false;
                fee = 0;

            }

            // A single flag controls the total, discount and toPay displays for either aid.
            final boolean discountAvailability = cardAvailability || voucherAvailability;

            priceCalcInfo = new PriceCalcInfo(
                    priceTotal, discountAvailability,
                    fee, feeAvailability, priceInfo.getFeeType(),
                    voucherDiscount, voucherAvailability,
                    cardDiscount, cardAvailability,
                    toPay, discountAvailability
            );
        }

        return priceCalcInfo;
    }

    private boolean updateVoucherState(VoucherState state) {
        return updateVoucherState(state, true);
    }

    @SuppressWarnings("SameParameterValue")
    private boolean updateVoucherState(VoucherState state, boolean force) {
        // With force the view is notified even when the state did not change, which both callers
        // use.
        if (state != this.voucherState || force) {
            this.voucherState = state;
            getView().onUpdateVoucherArea(this.voucherState);
        }
        return state == this.voucherState;
    }

    // The order of checks matters: module off, then no card, then a valid voucher, then
    // insufficient funds. Only a card that passes all of them keeps SELECTED, and it is never
    // selected automatically.
    private CustomerCardState determineCustomerCardState() {
        if (!customerCardEnabled) {
            return CustomerCardState.NOT_SUPPORTED;
        }

        if (customerCard == null) {
            return CustomerCardState.NO_CUSTOMER_CARD;
        }

        if (voucher != null && voucher.isValid()) {
            return CustomerCardState.NOT_POSSIBLE_VOUCHER_ACTIVE;
        }

        // Requires reservation price info; the check uses the same seat prices and discount limit
        // as the price calculation.
        if (!customerCard.isPurchasePossible(reservation.getPriceInfo().getTicketPrice(), prepareSeatPriceList(), user.getCardDiscountLimit())) {
            return CustomerCardState.INSUFFICIENT_AMOUNT;
        }

        // if we reach this point: everything seems perfectly fine

        if (customerCardState == CustomerCardState.SELECTED) {
            return CustomerCardState.SELECTED;
        } else {
            return CustomerCardState.UNSELECTED;
        }
    }

    private boolean updateCustomerCardState(CustomerCardState state) {
        return updateCustomerCardState(state, true);
    }

    private boolean updateCustomerCardState(CustomerCardState state, boolean force) {
        if (state != this.customerCardState || force) {
            this.customerCardState = state;
            getView().onCustomerCardStateUpdated(this.customerCardState, this.customerCard);
        }
        return state == this.customerCardState;
    }

    // Module off gives NOT_SUPPORTED and no voucher gives COLLAPSED. An invalid voucher with
    // amount 0 or less gives VALUE_EMPTY, for example amount 0; any other invalid voucher gives
    // INVALID_TYPE. NOT_FOUND is never returned here and only comes from voucherNotFound.
    private VoucherState determineVoucherState() {
        VoucherState state;
        if (voucherEnabled) {
            if (voucher != null) {
                if (voucher.isValid()) {
                    state = VoucherState.VALID;
                } else {
                    state = voucher.getAmount() <= 0 ? VoucherState.VALUE_EMPTY : VoucherState.INVALID_TYPE;
                }
            } else {
                state = VoucherState.COLLAPSED;
            }
        } else {
            state = VoucherState.NOT_SUPPORTED;
        }
        return state;
    }

    private void notifyAvailabilityObtained() {
        // Reset first, so the view gets null instead of stale data until performance is loaded.
        availability = null;
        if (reservation != null && performance != null && user != null) {
            availability = new Availability(
                    reservation.getTicketCounts(), reservation.getSeatTypes(),
                    performance, user.isGuest(), reservation
            );
        }
        getView().onAvailabilityDelivered(availability);
    }

}
