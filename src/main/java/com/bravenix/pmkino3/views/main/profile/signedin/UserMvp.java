/*
 * Contract for the signed-in user's profile screen. The presenter sets up with Resources, performs
 * actions on an Inputs value, handles customer-card deposits, and retrieves a cart by token,
 * redirect URL and request id. The view switches between full and email-only forms and shows
 * deposit dialogs and card-area state. It also reports input, update and registration errors and
 * is redirected to payment with a Cart.
 */
package com.bravenix.pmkino3.views.main.profile.signedin;

import android.content.Context;
import android.content.res.Resources;
import com.bravenix.pmkino3.functions.Action1;
import android.app.Dialog;
import com.annimon.stream.Optional;
import com.bravenix.pmkino3.models.Cart;
import com.bravenix.pmkino3.models.mvp.MvpView;

public interface UserMvp {
	interface Presenter extends com.bravenix.pmkino3.models.mvp.Presenter<View> {
		void requestSetup(Resources res);
		boolean performAction(Inputs inputs);
		void requestCustomerCardDepositDialog(Context context, Action1<Float> amountFloatAction);
		void requestCustomerCardDeposit(float amount);
		void expandCustomerCardArea();
		void retrieveCart(String token, String redirectUrl, String requestId);
	}

	interface View extends MvpView {
		void onActionModeObtained(ActionMode actionMode);
		void showFullForm();
		void showEmailOnlyForm();
		void showGuestNotice();
		void hideGuestNotice();
		void hidePrivacyCheckBox();

		void onInputsChanged(Inputs inputs);
		void onCustomerCardDepositSuccess(Float deposited);
		void onCustomerCardDepositFailed();

		void onNoAccountFound();

		void onErrorUpdate(Throwable cause);
		void onErrorRegister(Throwable cause);

		void onShowDepositDialog(Dialog dialog);
		void updateCustomerCardArea(CustomerCardState customerCardState);

		void onErrorInputs();
		void onErrorPinMissing();

		void onPrivacyAndTermsObtained(Optional<String> privacyUrl, Optional<String> agbUrl);

		void onRegistered();

		void onUpdateSuccess();

		void onRedirectToPayment(Cart cart);
	}
}
