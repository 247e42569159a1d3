package com.bravenix.pmkino3.views.main.purchase.overview;

import android.content.Context;

import com.bravenix.pmkino3.models.Purchase;
import com.bravenix.pmkino3.models.mvp.Presenter;

import java.util.List;

public interface PurchaseOverviewMvp$Presenter extends Presenter<PurchaseOverviewMvp$View> {

    void requestSetup(List<Purchase> purchases);

    void createPassbook(PurchaseOverview purchaseOverview, Context context);

    void sendMessageToWatch(PurchaseOverview purchaseOverview);

    void requestShareIntent(PurchaseOverview purchaseOverview, Context context);
}
