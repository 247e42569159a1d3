/*
 * Drives the signed-in profile edit form. It picks a form layout and an action mode from the
 * current cinema's type and the user, then turns submitted inputs into the matching create, update
 * or re-login request. requestSetup must run before performAction, because the saved actionMode
 * decides what createActionObs builds. It also loads the deposit fee to show a card deposit
 * dialog, builds a paid cart for a card deposit, and reads a cart back to report whether the
 * deposit succeeded. Requests other than the form action go into a composite that is cleared on
 * detach.
 */
package com.bravenix.pmkino3.views.main.profile.signedin;

import android.content.Context;
import android.content.res.Resources;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.functions.Action1;
import com.bravenix.pmkino3.models.Cart;
import com.bravenix.pmkino3.models.CartItemType;
import com.bravenix.pmkino3.models.CartType;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.User;
import com.bravenix.pmkino3.models.api.CartItem;
import com.bravenix.pmkino3.models.api.Credentials;
import com.bravenix.pmkino3.ui.dialog.Dialogs;
import com.bravenix.util.PMUtil;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

final class EditProfilePresenter extends UserPresenter {

    /**
     * Holds the deposit dialog and cart requests.
     */
    private final CompositeDisposable subscriptions;

    /**
     * Set by requestSetup and after each successful action; read by performAction and
     * createActionObs.
     */
    private ActionMode actionMode;

    EditProfilePresenter() {
        super();
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void onDetached() {
        super.onDetached();
        // Disposes pending deposit and cart requests so their callbacks do not run after detach.
        subscriptions.clear();
    }

    @Override
    public void requestSetup(final Resources res) {
        final Optional<User> currentUser = authManager.currentUser();
        final Optional<Cinema> currentCinema = cinemaInfoProvider.getCinema();
        // Update is the default. Only a guest at a MARS cinema switches to guest creation. A
        // missing user or cinema keeps UPDATE_USER, and the view is still told that mode.
        ActionMode mode = ActionMode.UPDATE_USER;
        if (!currentCinema.isPresent() || !currentUser.isPresent()) {
            getView().onNoAccountFound();
        } else {
            final Cinema cinema = currentCinema.get();
            final User user = currentUser.get();
            // For any other cinema type no case matches, so only the inputs and the mode below
            // reach the view.
            switch (cinema.getType()) {
                case MARS:
                    getView().showFullForm();
                    getView().hidePrivacyCheckBox();
                    if (user.isGuest()) {
                        getView().showGuestNotice();
                        mode = ActionMode.CREATE_USER_GUEST;
                    } else {
                        getView().hideGuestNotice();
                    }
                    final CustomerCardState notSupported = CustomerCardState.NOT_SUPPORTED;
                    getView().updateCustomerCardArea(notSupported);
                    break;
                case KINOHELD:
                    getView().showEmailOnlyForm();
                    getView().hideGuestNotice();
                    getView().updateCustomerCardArea(CustomerCardState.NOT_SUPPORTED);
                    break;
            }
            // Prefills the form from the stored user. Password and privacy flag stay unset,
            // because fromUser does not copy them.
            getView().onInputsChanged(Inputs.fromUser(user));
        }
        // Stored so performAction knows which request to build.
        actionMode = mode;
        getView().onActionModeObtained(mode);
    }

    @Override
    public boolean performAction(final Inputs inputs) {
        // When the inherited check returns false, nothing is sent.
        if (!super.performAction(inputs)) {
            return false;
        }

        // Turning a guest into a user needs an email, a user name and a password. When
        // PMUtil.isNullOrEmpty reports them empty, the view gets an input error and no request is
        // made.
        if (actionMode == ActionMode.CREATE_USER_GUEST) {
            if (PMUtil.isNullOrEmpty(inputs.email, inputs.userName, inputs.password)) {
                getView().onErrorInputs();
                return false;
            }
        }

        // Assigned to the inherited subscription field rather than the composite, so onDetached's
        // clear does not dispose this request.
        subscription = createActionObs(inputs)
                .compose(ifViewAttachedSingle())
                .compose(asyncSingle())
                .compose(handleLoadingSingle())
                .subscribe(
                        b -> {
                            getView().onUpdateSuccess();
                            // After a successful create, later saves are plain updates. For
                            // example, a guest who has just registered saves next time through
                            // UPDATE_USER.
                            actionMode = ActionMode.UPDATE_USER;
                            getView().onActionModeObtained(actionMode);
                        },
                        e -> getView().onErrorUpdate(e)
                );
        return true;
    }

    @Override
    public void requestCustomerCardDepositDialog(Context context, Action1 onDepositCreated) {
        // Fetches the deposit fee and hands the view a ready-built dialog that calls
        // onDepositCreated.
        subscriptions.add(
                apiManager.getFeesDeposit()
                        .compose(ifViewAttachedSingle())
                        .compose(asyncSingle())
                        .compose(handleLoadingSingle())
                        .subscribe(
                                deposit -> getView().onShowDepositDialog(
                                        Dialogs.depositIntoCustomerCard(context, deposit, onDepositCreated, null)
                                ),
                                e -> getView().onError(e)
                        )
        );
    }

    @Override
    public void retrieveCart(final String token, final String redirectUrl,
                             final String asyncRequestId) {
        // Reads the cart for the async request id and keeps only its customer card deposit item.
        subscriptions.add(
                apiManager.retrieveCart(asyncRequestId)
                        .map(response -> response.findCartItem(CartItemType.DEPOSIT_INTO_CUSTOMERCARD))
                        .compose(ifViewAttachedSingle())
                        .compose(asyncSingle())
                        .compose(handleLoadingSingle())
                        .subscribe(
                                response -> {
                                    // A successful item reports its new balance; otherwise the
                                    // view shows a failed deposit.
                                    if (response.isSuccess()) {
                                        getView().onCustomerCardDepositSuccess(response.getBalance());
                                    } else {
                                        getView().onCustomerCardDepositFailed();
                                    }
                                },
                                e -> getView().onError(e)
                        )
        );
    }

    @Override
    public void requestCustomerCardDeposit(float amount) {
        // Builds an externally paid cart holding one deposit item, then leaves the payment to the
        // view.
        final Cart cart = new Cart(new ArrayList<>(), CartType.PAID_EXTERNAL);
        // Needs a signed-in user, since get on an empty Optional throws.
        cart.addItem(new CartItem(CartItemType.DEPOSIT_INTO_CUSTOMERCARD, amount, authManager.currentUser().get().getCardId()));
        getView().onRedirectToPayment(cart);
    }

    private Single<Boolean> createActionObs(final Inputs inputs) {
        // Merges the form with the stored user's id. Without a stored user the id is 0.
        final User updatedUser = Inputs.toUser(inputs, authManager.currentUser().orElse(null));
        // actionMode must already be set by requestSetup, because switching on null throws.
        switch (actionMode) {
            case CREATE_USER:
            // Both create modes register the user and then log in with the same data, so the
            // result is the login outcome.
            case CREATE_USER_GUEST:
                return apiManager.newUser(updatedUser)
                        .flatMap(u -> loginHelper.loginAction(Credentials.create(updatedUser)));
            case UPDATE_USER:
                // KINOHELD returns only authManager.updateAccount, with the user name replaced by
                // the email, and skips the server update below. MARS breaks out to that server
                // update.
                switch (cinemaInfoProvider.getCinema().get().getType()) {
                    case MARS:
                        break;
                    case KINOHELD:
                        return authManager.updateAccount(
                                User.newBuilder(updatedUser).userName(updatedUser.getEmail()).build()
                        );
                }
                final Single<Boolean> accountUpdateOrEmpty;
                // With no password entered, the user is fetched from the server and passed to
                // updateAccount. Otherwise a login with the new credentials is used instead.
                if (PMUtil.isNullOrEmpty(updatedUser.getPassword())) {
                    accountUpdateOrEmpty = apiManager.getUser()
                            .flatMap(u -> authManager.updateAccount(u));
                } else {
                    accountUpdateOrEmpty = loginHelper.loginAction(Credentials.create(updatedUser));
                }
                // The account step is chained after updateUser, so it follows a successful server
                // update.
                return apiManager.updateUser(updatedUser)
                        .flatMap(b -> accountUpdateOrEmpty);
            case NOTHING:
                // NOTHING sends no request and reports false.
                return Single.just(false);
        }
        // Needed because the compiler does not treat the enum switch as exhaustive.
        throw new RuntimeException("invalid actionmode: " + actionMode);
    }
}
