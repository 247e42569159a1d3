package com.bravenix.pmkino3.views.main.purchase.list;

import com.bravenix.pmkino3.models.Purchase;
import com.bravenix.pmkino3.models.mvp.Presenter;

public interface PurchaseListMvp$Presenter extends Presenter<PurchaseListMvp$View> {

    void requestSetup();

    void handleItemClick(int position, Purchase purchase);

    void deletePurchase(Purchase purchase);
}
