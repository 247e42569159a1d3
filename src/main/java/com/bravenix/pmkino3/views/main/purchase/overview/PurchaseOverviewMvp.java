/*
 * Contract for an overview of purchases. The presenter is set up with a list of Purchase and acts
 * on one PurchaseOverview to build a passbook, message a watch or produce a share intent. The
 * view, which also reports loading, gets the overview items, the passbook or its error, and the
 * share intent.
 */
package com.bravenix.pmkino3.views.main.purchase.overview;

import android.content.Context;
import com.bravenix.pmkino3.models.Purchase;
import java.util.List;
import android.content.Intent;
import com.bravenix.pmkino3.models.Passbook;
import com.bravenix.pmkino3.models.mvp.LoadingView;
import com.bravenix.pmkino3.models.mvp.MvpView;

public interface PurchaseOverviewMvp {
	interface Presenter extends com.bravenix.pmkino3.models.mvp.Presenter<View> {

	    void requestSetup(List<Purchase> purchases);

	    void createPassbook(PurchaseOverview purchaseOverview, Context context);

	    void sendMessageToWatch(PurchaseOverview purchaseOverview);

	    void requestShareIntent(PurchaseOverview purchaseOverview, Context context);
	}

	interface View extends MvpView, LoadingView {

	    void onPassbookCreated(Passbook passbook);

	    void onPassbookCreationError(Throwable e);

	    void onShareIntentProvided(Intent intent);

	    void onListUpdated(List<PurchaseOverview> items);
	}
}
