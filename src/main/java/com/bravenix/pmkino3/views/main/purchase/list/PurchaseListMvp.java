/*
 * Contract for a list of purchases. The presenter sets up, handles an item click with its position
 * and deletes purchases. The view, which also reports loading, receives the updated list, a
 * purchase's actions, and requests to show a purchase or view its seats. It also handles deletion
 * through a cancel URL or a prompt and reports sign-in, validation, network, delete and cancel
 * errors.
 */
package com.bravenix.pmkino3.views.main.purchase.list;

import com.bravenix.pmkino3.models.Purchase;
import com.bravenix.pmkino3.models.mvp.LoadingView;
import com.bravenix.pmkino3.models.mvp.MvpView;
import java.util.List;

public interface PurchaseListMvp {
	interface Presenter extends com.bravenix.pmkino3.models.mvp.Presenter<View> {

	    void requestSetup();

	    void handleItemClick(int position, Purchase purchase);

	    void deletePurchase(Purchase purchase);
	}

	interface View extends MvpView, LoadingView {


	    void onPurchaseListUpdated(List<Purchase> purchases);

	    void onErrorPurchase(Throwable throwable);

	    void onErrorPurchaseDelete();
	    void onErrorPurchaseCancel();

	    void onErrorNotSignedIn();
	    void onErrorEmailNotValidated();
	    void onErrorNetworkRequiredToSynchronize();
	    void onErrorNetworkRequiredToProceed();
	    void onUserIsGuest();

	    void onHandlePurchaseActions(PurchaseActions actions);
	    void onExecuteShowPurchase(Purchase purchase);
	    void onExecuteViewSeats(Purchase purchase);

	    void onHandleDeletePurchaseWithCancelUrl(Purchase purchase);
	    void onHandleDeletePurchaseWithPrompt(Purchase purchase);

	    void onPurchaseCanceled();
	}
}
