/*
 * Builds the settings screen from XML, then adjusts it at runtime. Values go to the shared
 * preferences file named by Storage. The notifications section is handed to a
 * NotificationSettingStrategy, which receives this fragment's resume and pause calls. The account
 * section is shown or removed depending on whether a user is present, and the about section gains
 * an intro entry plus web page entries. Each web page prefers a bundled HTML asset for the current
 * cinema, falls back to a cinema URL, and is skipped if it ends up without any address.
 */
package com.bravenix.pmkino3.views.main.settings;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.core.util.Pair;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.interfaces.notify.PushManager;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.ui.dialog.Dialogs;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.pmkino3.utils.Strings;
import com.bravenix.pmkino3.views.onboarding.OnboardingActivity;
import com.bravenix.pmkino3.views.web.WebContentActivity;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SettingsFragment extends PreferenceFragmentCompat {

    @Inject Storage storage;
    @Inject PushManager pushManager;
    @Inject FeatureManager featureManager;
    @Inject CinemaInfoProvider cinemaInfoProvider;
    @Inject AuthManager authManager;
    @Inject ApiManager apiManager;

    private NotificationSettingStrategy notificationSettingStrategy;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Injection comes first because every later step uses the injected managers.
        App.daggerComponent(getContext()).inject(this);
        final PreferenceManager prefManager = getPreferenceManager();
        // Must precede addPreferencesFromResource so the inflated preferences read and write this
        // file.
        prefManager.setSharedPreferencesName(this.storage.name());

        final Context context = prefManager.getContext();
        final Resources res = getResources();
        final Cinema cinema = cinemaInfoProvider.getCinema().get();

        // Inflation must come before the strategy is created, because its constructor looks up the
        // notifications preferences on this screen and may remove them.
        addPreferencesFromResource(R.xml.settings);

        // applies notification settings for *this* activity
        // handled (resumed, paused) by lifecycle

        notificationSettingStrategy = NotificationSettingStrategy.create(pushManager, getPreferenceManager());


        final PreferenceScreen prefScreen = prefManager.getPreferenceScreen();
        final PreferenceCategory prefAccountCategory = prefScreen.findPreference(res.getString(R.string.pref_account___key));
        // With a user present, the category title shows either the guest label or the user name;
        // with none, the whole account category is removed.
        authManager.currentUser().ifPresentOrElse(current -> {
            prefAccountCategory.setTitle(getString(R.string.pref_account___title,
                    current.isGuest()
                            ? getString(R.string.pref_account_delete___guest)
                            : current.getUserName()));

            final Preference deleteUserPreference = prefScreen.findPreference(getString(R.string.pref_account_delete___key));
            if (deleteUserPreference != null) {
                deleteUserPreference.setTitle(R.string.pref_account_delete___title);

                deleteUserPreference.setOnPreferenceClickListener(preference -> {
                    // The dialog's callback removes the account category; returning true marks the
                    // click as handled.
                    Dialogs.deleteAccount(context, () -> prefScreen.removePreference(prefAccountCategory)).show();
                    return true;
                });
            }
        }, () -> prefScreen.removePreference(prefAccountCategory));


        final Preference pref = prefScreen.findPreference(getString(R.string.pref_qs_crashreporting___key));
        // Returning true lets the new value be stored; the notice dialog only informs the user.
        pref.setOnPreferenceChangeListener((preference, newValue) -> {
            Dialogs.notice(getContext(), R.string.pref_qs_crashreporting___dialog).show();
            return true;
        });



        final PreferenceCategory prefAboutCategory = prefScreen.findPreference(res.getString(R.string.pref_about___key));
        // The about category title includes the full app version.
        prefAboutCategory.setTitle(getString(R.string.pref_about___title, KinoUtil.getAppVersionFull()));

        //noinspection RestrictedApi
        final Preference prefShowIntro = new Preference(context, null);
        prefShowIntro.setTitle(R.string.pref_about_showintro___title);
        final Intent showIntroIntent = new Intent(context, OnboardingActivity.class);
        showIntroIntent.setAction(getString(R.string.intent_action_show_intro));
        prefShowIntro.setIntent(showIntroIntent);
        // Added at runtime, after the entries the XML already defines in the about category.
        prefAboutCategory.addPreference(prefShowIntro);

        // Each pair is a title resource and an address. Local assets win over cinema URLs, and
        // contact has no fallback, so it is null when no contact.html exists.
        final List<Pair<Integer, String>> webpages = Arrays.asList(
                Pair.create(
                        R.string.pref_about_imprint___title,
                        localHtmlAsset("imprint").orElse(cinema.getImprintUrl())
                ),
                Pair.create(
                        R.string.pref_about_contact___title,
                        localHtmlAsset("contact").orElse(null)
                ),
                Pair.create(
                        R.string.pref_about_toc___title,
                        localHtmlAsset("agb").orElse(cinema.getTermsConditionsUrl())
                ),
                Pair.create(
                        R.string.pref_about_pricacy___title,
                        localHtmlAsset("privacy").orElse(cinema.getPrivacyUrl()))
        );

        for (final Pair<Integer, String> webpage : webpages) {
            final int res_title = webpage.first;
            final String url = webpage.second;

            // Null or empty addresses are skipped, so no entry appears for them.
            if (PMUtil.isNullOrEmpty(url)) continue;

            final Preference prefWebpage = new Preference(context);
            prefWebpage.setTitle(res_title);
            final Intent intentWebpage = new Intent(context, WebContentActivity.class);
            // WebContentActivity receives the address under the web_url extra.
            intentWebpage.putExtra("web_url", url);
            prefWebpage.setIntent(intentWebpage);
            prefAboutCategory.addPreference(prefWebpage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The strategy is assigned in onCreatePreferences, which runs during onCreate and so
        // before onResume.
        notificationSettingStrategy.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        notificationSettingStrategy.pause();
    }

    private Optional<String> localHtmlAsset(String name) {
        final Optional<Cinema> cinema = cinemaInfoProvider.getCinema();
        // Without a cinema there is no folder to look in.
        if (!cinema.isPresent()) return Optional.empty();
        final List<String> segments = new ArrayList<>(3);
        if (featureManager.isMultiCinemaApp())
            segments.add(cinema.get().getId());
        segments.add("html");
        final String folder = Stream.of(segments).collect(Collectors.joining("/"));
        try {
            final String[] files = getResources().getAssets().list(folder);
            final String filename = Strings.format("{}.html", name);
            if (PMUtil.arrayContains(files, filename)) {
                final String path = Strings.format("file:///android_asset/{}/{}", folder, filename);
                return Optional.of(path);
            }
        } catch (IOException e) {
            // A failed asset listing is logged and treated as not found.
            Timber.e(e, "localHtmlAsset(): ");
        }
        return Optional.empty();
    }
}
