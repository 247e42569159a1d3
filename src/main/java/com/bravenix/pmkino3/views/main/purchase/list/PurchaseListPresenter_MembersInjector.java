/*
 * Static setters that place each of the presenter's five dependencies, the network, API, storage,
 * auth and feature managers, into its package-visible field. Each method assigns one field
 * directly, with no checks, so a null argument leaves a null field. Callers decide the order and
 * which fields get set.
 */
package com.bravenix.pmkino3.views.main.purchase.list;

import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.NetworkManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.storage.Storage;

import dagger.MembersInjector;

public final class PurchaseListPresenter_MembersInjector {

    public static void injectNetworkManager(PurchaseListPresenter instance, NetworkManager networkManager) {
        instance.networkManager = networkManager;
    }

    public static void injectApi(PurchaseListPresenter instance, ApiManager api) {
        instance.api = api;
    }

    public static void injectStorage(PurchaseListPresenter instance, Storage storage) {
        instance.storage = storage;
    }

    public static void injectAuthManager(PurchaseListPresenter instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    public static void injectFeatureManager(PurchaseListPresenter instance, FeatureManager featureManager) {
        instance.featureManager = featureManager;
    }

}
