package com.bravenix.pmkino3.views.main.purchase.overview;

import android.content.Intent;

import com.bravenix.pmkino3.models.Passbook;
import com.bravenix.pmkino3.models.mvp.LoadingView;
import com.bravenix.pmkino3.models.mvp.MvpView;

import java.util.List;

public interface PurchaseOverviewMvp$View extends MvpView, LoadingView {

    void onPassbookCreated(Passbook passbook);

    void onPassbookCreationError(Throwable e);

    void onShareIntentProvided(Intent intent);

    void onListUpdated(List<PurchaseOverview> items);
}
