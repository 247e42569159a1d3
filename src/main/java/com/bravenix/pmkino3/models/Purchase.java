/*
 * Declares the common view of a purchase that the UI lists and sorts: order time, id, cart type,
 * performance, and expiry and cancel state. It is Comparable and Parcelable, and it offers a
 * ready-made comparator by order time.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcelable;

import com.annimon.stream.ComparatorCompat;
import com.annimon.stream.Optional;

import java.util.Comparator;

import org.threeten.bp.ZonedDateTime;

public interface Purchase extends Comparable<Purchase>, Parcelable {

    enum PurchaseType {
        TICKET,
        VOUCHER,
    }

    /**
     * Orders purchases by the natural order of ZonedDateTime, which compares the instant first.
     */
    Comparator<Purchase> BY_ORDER_TIME = ComparatorCompat.comparing(Purchase::getOrderTime);

    ZonedDateTime getOrderTime();

    boolean isBought();

    Optional<String> getCancelUrl();

    String getId();

    CartType getMethod();

    Performance getPerformance();

    String getReservationName();

    boolean isExpired();

    boolean showInPurchaseList();

    boolean isKeepAfterExpiration();

    boolean isCancelable();

    long getOrderTimeEpochSecond();

    boolean hasTheatre();

}
