package com.bravenix.pmkino3.controllers.storage;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.Purchase;
import com.bravenix.pmkino3.models.User;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface Storage {

    /**
     * The name of the preferences file that backs this storage.
     */
    String name();

    Optional<Cinema> getCurrentCinema();

    void setCurrentCinema(Cinema cinema);

    /**
     * true only on the first call after the client version changed; every call records the current
     * version.
     */
    boolean handleServerApiChange();

    boolean wasIntroShowcaseDisplayed();

    void setIntroShowcaseDisplayed(boolean displayed);

    void setSubscribedToPushNotifications(boolean subscribed);

    Observable<List<Purchase>> storedPurchases(User user);

    Single<Boolean> storePurchase(User user, Purchase purchase);
    Single<Boolean> mergePurchasesWithNetwork(User user);
    /**
     * Hides the purchase's id from future merges and removes matching stored entries. Always emits
     * true.
     */
    Single<Boolean> deletePurchase(User user, Purchase purchase);

    void setPushNotificationConsentGiven(boolean consent);
    boolean isPushNotificationConsentGiven();

    /**
     * Stores whether crash reports may be sent.
     * @param consent true if crash reports may be sent
     */
    void setSendCrashReportsConsentGiven(boolean consent);

    /**
     * Checks whether crash reports are allowed to be sent.
     */
    boolean isSendCrashReportsConsentGiven();

    /**
     * Returns either the default or the setting the user last chose for showing the dialog
     * that asks whether crash reports should be sent.
     *
     * @return The user's last setting to show up the dialog that asks to send crash reports or, by
     * default, true
     */
    boolean isShowSendCrashReportDialog();

}
