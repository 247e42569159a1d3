/*
 * Supplies the current cinema from a memory cache, then from storage, then, only in single-cinema
 * apps, from a bundled JSON asset. Multi-cinema apps never use the asset cinema and instead read a
 * selector URL from a separate asset. refreshCinemaFromServer fetches the cinema from the API,
 * saves it to storage and clears the cache, so the next getCinema call picks up the new cinema.
 * The API manager is lazy and is only obtained when a refresh is built.
 */
package com.bravenix.pmkino3.controllers.cinema;

import android.content.Context;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.SelectorUrl;
import com.bravenix.pmkino3.utils.Json;

import dagger.Lazy;

import io.reactivex.Completable;

import java.io.IOException;

final class AssetCinemaInfoProvider implements CinemaInfoProvider {

    private final Context context;
    private final Storage storage;
    private final FeatureManager featureManager;
    private final Lazy<ApiManager> apiManager;

    /**
     * Null means the next getCinema call reloads from storage; it is set by getCinema and
     * initializeForCinema and cleared after a refresh.
     */
    private Cinema currentCinema;

    AssetCinemaInfoProvider(Context context, Storage storage, FeatureManager featureManager, Lazy<ApiManager> apiManager) {
        this.context = context;
        this.storage = storage;
        this.featureManager = featureManager;
        this.apiManager = apiManager;
        // Parses the asset at construction and drops the result, so a missing or unreadable asset
        // fails here with a RuntimeException.
        if (!featureManager.isMultiCinemaApp()) {
            readAsset("cinema.json", Cinema.class);
        }
    }

    @Override
    public void initializeForCinema(Cinema cinema) {
        this.currentCinema = cinema;
    }

    @Override
    public Optional<Cinema> getCinema() {
        // Lookup order: cache, then storage, then the asset, which applies only to single-cinema
        // apps.
        if (currentCinema == null) {
            Optional<Cinema> optional = storage.getCurrentCinema();
            if (optional.isPresent()) {
                currentCinema = optional.get();
            } else if (!featureManager.isMultiCinemaApp()) {
                currentCinema = readAsset("cinema.json", Cinema.class);
                // Saving the asset cinema means later cache misses find it in storage and skip
                // reading the asset again.
                storage.setCurrentCinema(currentCinema);
            }
        }
        // Empty only in a multi-cinema app that has no stored cinema and no cinema set through
        // initializeForCinema.
        return Optional.ofNullable(currentCinema);
    }

    @Override
    public Optional<SelectorUrl> getSelectorUrl() {
        if (featureManager.isMultiCinemaApp()) {
            return Optional.of(readAsset("selector.json", SelectorUrl.class));
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Completable refreshCinemaFromServer() {
        return apiManager.get().getCinema()
                .doOnSuccess(cinema -> {
                    if (!featureManager.isMultiCinemaApp()) {
                        // keep the URL from the bundled asset
                        Cinema assetCinema = readAsset("cinema.json", Cinema.class);
                        cinema.setUrl(assetCinema.getUrl());
                    }
                    storage.setCurrentCinema(cinema);
                    currentCinema = null; // clear cache, so getCinema() will load the new cinema automatically
                })
                .ignoreElement();
    }

    <T> T readAsset(String assetFileName, Class<T> type) {
        try {
            // An IOException from opening or reading the asset is rethrown unchecked, so callers
            // see a RuntimeException.
            return Json.from(context.getAssets().open(assetFileName), type);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

}
