/*
 * Persists app state in one private SharedPreferences file: the selected cinema as JSON,
 * onboarding and consent flags, and each user's purchases as a set of JSON strings. Setting the
 * cinema also publishes SwitchCinemas and CinemaInfoUpdated events on the EventStream. A user's
 * purchases live under a tickets key. IDs the user deleted are kept under a separate
 * tickets-deleted key, and merging with the server consults it so deleted purchases stay hidden.
 * The purchase methods are lazy RxJava sources that touch preferences only when subscribed.
 */
package com.bravenix.pmkino3.controllers.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArraySet;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.Purchase;
import com.bravenix.pmkino3.models.PurchaseVoucher;
import com.bravenix.pmkino3.models.Tickets;
import com.bravenix.pmkino3.models.User;
import com.bravenix.pmkino3.models.event.CinemaInfoUpdated;
import com.bravenix.pmkino3.models.event.SwitchCinemas;
import com.bravenix.pmkino3.utils.CollectionUtils;
import com.bravenix.pmkino3.utils.Json;
import com.bravenix.pmkino3.utils.Strings;

import dagger.Lazy;

import de.eifelkinopruem.android.R;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

final class SharedPrefsStorage implements Storage {

    private final String sharedPrefsName;
    /**
     * Package-private rather than private, so other classes in this package can reach the same
     * preferences.
     */
    final SharedPreferences sharedPrefs;
    private final EventStream eventStream;
    private final Lazy<ApiManager> api;

    /**
     * Client version read from the app info; handleServerApiChange compares it with the value
     * stored under "client-version".
     */
    private String pmkinoClientVersion;
    /**
     * These keys come from string resources, so the entries are stored under whatever names those
     * resources define.
     */
    private final String KEY_NOTIFICATIONS_ENABLED;

    private final String KEY_SENDCRASHREPORTINGS_ENABLED;
    private final String KEY_SENDCRASHREPORTINGS_DIALOG_ENABLED;

    SharedPrefsStorage(Pmkino3App app, EventStream eventStream, Lazy<ApiManager> api) {
        // Must be assigned before name() is used on the next line, because name() returns this
        // field.
        sharedPrefsName = app.getPackageName();

        sharedPrefs = app.getSharedPreferences(name(), Context.MODE_PRIVATE);
        this.eventStream = eventStream;
        this.api = api;

        pmkinoClientVersion = app.getAppInfo().getPmkinoClientVersion();

        KEY_NOTIFICATIONS_ENABLED = app.getString(R.string.pref_notifications_enabled___key);
        KEY_SENDCRASHREPORTINGS_ENABLED = app.getString(R.string.pref_qs_crashreporting___key);
        KEY_SENDCRASHREPORTINGS_DIALOG_ENABLED = app.getString(R.string.pref_qs_dialog_crashreporting___key);

        // On first launch the default "" differs from any non-empty app version, so this branch
        // also runs then and simply records the version.
        String oldVersion = sharedPrefs.getString("version", "");
        String newVersion = app.getAppInfo().getAppVersionFull();
        if (!oldVersion.equals(newVersion)) {
            // version change -> clear cinema selection and update version
            sharedPrefs.edit()
                .remove("current-cinema")
                .putString("version", newVersion)
                .apply();
        }
    }

    @Override
    public String name() {
        return sharedPrefsName;
    }

    // region Onboarding
    @Override
    public boolean wasIntroShowcaseDisplayed() {
        return sharedPrefs.getBoolean("intro-showcase", false);
    }

    @Override
    public void setIntroShowcaseDisplayed(boolean displayed) {
        sharedPrefs.edit().putBoolean("intro-showcase", displayed).apply();
    }
    // endregion

    @Override
    public Optional<Cinema> getCurrentCinema() {
        String cinema = sharedPrefs.getString("current-cinema", null);
        if (cinema != null) {
            // ofNullable turns a null parse result into an empty Optional rather than failing.
            return Optional.ofNullable(Json.from(cinema, Cinema.class));
        }
        return Optional.empty();
    }

    @Override
    public void setCurrentCinema(Cinema cinema) {
        // With nothing stored, a new Cinema is compared instead, so whether a first selection
        // counts as a change depends on Cinema.equals.
        boolean currentCinemaChanged = !getCurrentCinema().orElse(new Cinema()).equals(cinema);

        // putString with null removes the key, so passing null clears the selection.
        String cinemaJson = cinema != null ? cinema.toJson() : null;
        // Written before the events go out; apply() updates the in-memory values at once, so
        // listeners calling getCurrentCinema already see the new cinema.
        sharedPrefs.edit()
                .putString("current-cinema", cinemaJson)
                .apply();
        if (currentCinemaChanged) {
            eventStream.emit(new SwitchCinemas(cinema));
        }
        // CinemaInfoUpdated goes out for every non-null cinema, even one equal to the stored
        // cinema; SwitchCinemas goes out only on a change.
        if (cinema != null) {
            Timber.d("Cinema info updated from server: %s", cinema);
            eventStream.emit(new CinemaInfoUpdated(cinema));
        }
    }

    @Override
    public boolean handleServerApiChange() {
        // Defaulting to the current version makes the first call with nothing stored return false.
        // Example: stored "2" and current "3" return true once and store "3", so the next call
        // returns false.
        String retainedVersion = sharedPrefs.getString("client-version", pmkinoClientVersion);

        sharedPrefs.edit()
                .putString("client-version", pmkinoClientVersion)
                .apply();
        return !retainedVersion.equals(pmkinoClientVersion);
    }

    @Override
    public void setSubscribedToPushNotifications(boolean subscribed) {
        sharedPrefs.edit()
                .putBoolean(KEY_NOTIFICATIONS_ENABLED, subscribed)
                .apply();
    }

    @Override
    public Observable<List<Purchase>> storedPurchases(User user) {
        // Reads the stored set each time a subscriber subscribes, emits that one list and
        // completes.
        return Observable.create(emitter -> {
            List<Purchase> tickets = getTicketsInternal(composeUserTicketsKey(user));
            emitter.onNext(tickets);

            emitter.onComplete();
        });
    }

    @Override
    public Single<Boolean> storePurchase(User user, Purchase purchase) {
        return Single.fromCallable(() -> {
            String key = composeUserTicketsKey(user);
            Set<String> stringSet = sharedPrefs.getStringSet(key, Collections.emptySet());
            // The set from getStringSet must not be modified, so it is copied before adding;
            // identical JSON collapses into one entry, and the result is always true.
            Set<String> purchases = new ArraySet<>(stringSet);
            purchases.add(Json.to(purchase));

            sharedPrefs.edit().putStringSet(key, purchases).apply();
            return true;
        });
    }

    public Single<Boolean> mergePurchases(User user, List<? extends Purchase> purchases) {
        return Single.fromCallable(() -> {
            String key = composeUserTicketsKey(user);
            List<Purchase> storedTickets = getTicketsInternal(key);

            Map<String, Purchase> storedPurchaseMap =
                Stream.of(storedTickets).collect(Collectors.toMap(Purchase::getId, r -> r));
            // Only stored purchases that are both kept after expiration and already expired
            // survive a merge; every other stored purchase is dropped unless the server list
            // contains it.
            Map<String, Purchase> expiredPurchases = Stream.of(storedPurchaseMap)
                .filter(e -> e.getValue().isKeepAfterExpiration())
                .filter(e -> e.getValue().isExpired())
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));

            Map<String, Purchase> newPurchases = Stream.of(purchases).collect(Collectors.toMap(Purchase::getId, t -> t));

            // Server entries are put last, so they replace kept expired entries with the same id.
            // Example: stored {A kept and expired, B}, server {B2 with B's id, C} and deleted {C}
            // give written {A, B2}.
            Map<String, Purchase> combinedPurchases = new LinkedHashMap<>();
            combinedPurchases.putAll(expiredPurchases);
            combinedPurchases.putAll(newPurchases);

            String deletedKey = composeUserTicketsDeletedKey(user);
            Set<String> deletedPurchases = sharedPrefs.getStringSet(deletedKey, Collections.emptySet());
            // Deleted IDs are filtered out only here, so combinedPurchases, used in the comparison
            // below, still contains them.
            Set<String> ticketsAsJson =
                Stream.of(combinedPurchases.values())
                    .filter(t -> !deletedPurchases.contains(t.getId())) // remove "hidden" purchases
                    .sortBy(Purchase::getOrderTimeEpochSecond)
                    .map(Json::to)
                    .collect(Collectors.toSet());
            sharedPrefs.edit().putStringSet(key, ticketsAsJson).apply();
            // True when the merged map differs from what was stored, as judged by
            // CollectionUtils.valuesEquals.
            return !CollectionUtils.valuesEquals(storedPurchaseMap, combinedPurchases);
        });
    }

    @Override
    public Single<Boolean> mergePurchasesWithNetwork(User user) {
        // api.get() resolves the Lazy ApiManager at call time; only purchases with
        // showInPurchaseList are merged.
        return api.get().getPurchases()
                .flatMap(purchases -> {
                    return mergePurchases(user, Stream.of(purchases).filter(Purchase::showInPurchaseList).toList());
                });
    }

    @Override
    public Single<Boolean> deletePurchase(User user, Purchase purchase) {
        return Single.fromCallable(() -> {
            // store deleted ticket id
            String deletedKey = composeUserTicketsDeletedKey(user);
            // Copied because the set from getStringSet must not be modified; the ID stays
            // recorded, so later merges keep this purchase hidden.
            Set<String> deletedTickets = new HashSet<>(sharedPrefs.getStringSet(deletedKey, new HashSet<>()));
            deletedTickets.add(purchase.getId());
            sharedPrefs.edit()
                    .putStringSet(deletedKey, deletedTickets)
                    .apply();

            // remove Tickets
            String key = composeUserTicketsKey(user);

            List<Purchase> storedTickets = ticketsAsObjects(sharedPrefs.getStringSet(key, Collections.emptySet()));

            // A stored entry is kept if it differs from the given purchase in isBought, order
            // time, id or reservation name; only entries matching on all four are removed.
            Set<String> ticketsAsJson =
                    ticketsAsJson(
                            Stream.of(storedTickets)
                                    .filter(t ->
                                            t.isBought() != purchase.isBought()
                                                    || !t.getOrderTime().equals(purchase.getOrderTime())
                                                    || !t.getId().equals(purchase.getId())
                                                    || !t.getReservationName().equals(purchase.getReservationName()))
                                    .collect(Collectors.toList()));
            // The deleted-ID set and the tickets set are written by separate apply() calls; the
            // result is always true.
            sharedPrefs.edit().putStringSet(key, ticketsAsJson).apply();
            return true;
        });
    }

    @Override
    public void setPushNotificationConsentGiven(boolean consent) {
        sharedPrefs.edit().putBoolean("notif-consent", consent).apply();
    }

    @Override
    public boolean isPushNotificationConsentGiven() {
        // Push consent defaults to true when never set, crash-report consent below defaults to
        // false, and the dialog flag defaults to true.
        return sharedPrefs.getBoolean("notif-consent", true);
    }

    @Override
    public void setSendCrashReportsConsentGiven(boolean consent) {
        sharedPrefs.edit()
            .putBoolean(KEY_SENDCRASHREPORTINGS_ENABLED, consent)
            .apply();
    }

    @Override
    public boolean isSendCrashReportsConsentGiven() {
        return sharedPrefs.getBoolean(KEY_SENDCRASHREPORTINGS_ENABLED, false);
    }

    @Override
    public boolean isShowSendCrashReportDialog() {
        return sharedPrefs.getBoolean(KEY_SENDCRASHREPORTINGS_DIALOG_ENABLED, true);
    }

    // ----------------------------------------------------------------------------------------- //

    private List<Purchase> getTicketsInternal(String key) {
        // A missing key reads as an empty set, which gives an empty list.
        return ticketsAsObjects(sharedPrefs.getStringSet(key, Collections.emptySet()));
    }

    private String composeUserTicketsKey(User user) {
        // The user id fills the {} slot; for example, id 42 gives "tickets-42" here and
        // "tickets-deleted-42" below.
        return Strings.format("tickets-{}", user.getUserId());
    }

    private String composeUserTicketsDeletedKey(User user) {
        return Strings.format("tickets-deleted-{}", user.getUserId());
    }

    private Set<String> ticketsAsJson(Collection<? extends Purchase> purchases) {
        // Pre-sized to the purchase count; purchases that serialize to equal JSON collapse into
        // one entry.
        Set<String> result = new ArraySet<>(purchases.size());
        for (Purchase t : purchases) {
            result.add(Json.to(t));
        }
        return result;
    }

    private List<Purchase> ticketsAsObjects(Collection<String> ticketsJson) {
        List<Purchase> result = new ArrayList<>(ticketsJson.size());
        for (String ticketjson : ticketsJson) {
            try {
                JSONObject jsonObject = new JSONObject(ticketjson);

                // The type is chosen by the fields present. movieTitle plus seats means Tickets
                // and is checked first; otherwise voucher means PurchaseVoucher. JSON matching
                // neither is skipped without logging.
                if (jsonObject.has("movieTitle") && jsonObject.has("seats")) {
                    result.add(Json.from(ticketjson, Tickets.class));
                } else if (jsonObject.has("voucher")) {
                    result.add(Json.from(ticketjson, PurchaseVoucher.class));
                }
            } catch (JSONException e) {
                // Invalid JSON is logged through Timber.wtf and skipped, so one bad entry does not
                // lose the rest.
                Timber.wtf(e, "Tickets as Object failed, illegal json-obj: " + ticketjson);
            }
        }
        return result;
    }
}
