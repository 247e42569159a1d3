/*
 * Builds the navigation drawer for a cinema: grouped entries for the program, services, user
 * account, static info pages and cinema selection, then loose about entries and a header caption.
 * createContent lays out the groups in a fixed order and calls one protected builder method per
 * group, so a subclass can change one group without touching the layout. Which entries appear
 * depends on feature flags, login state and admin role, the cinema's type and modules, push
 * availability, and whether a navigation intent can be made. Each builder returns a fresh list and
 * nothing is cached between calls.
 */
package com.bravenix.pmkino3.controllers.drawer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.interfaces.notify.PushManager;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.CinemaLocation;
import com.bravenix.pmkino3.models.CinemaStaticUrl;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.PerformanceAttr;
import com.bravenix.pmkino3.models.User;
import com.bravenix.pmkino3.models.drawer.DrawerContents;
import com.bravenix.pmkino3.models.drawer.DrawerItem;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.pmkino3.views.main.MainActivity;
import com.bravenix.pmkino3.views.main.concession.seat.SeatSelectActivity;
import com.bravenix.pmkino3.views.main.customercard.CustomerCardActivity;
import com.bravenix.pmkino3.views.main.profile.ProfileActivity;
import com.bravenix.pmkino3.views.main.purchase.list.PurchaseListActivity;
import com.bravenix.pmkino3.views.main.sendpush.SendPushActivity;
import com.bravenix.pmkino3.views.main.settings.SettingsActivity;
import com.bravenix.pmkino3.views.selector.SelectorActivity;
import com.bravenix.pmkino3.views.stats.StatisticsActivity;
import com.bravenix.pmkino3.views.web.WebContentActivity;

import de.eifelkinopruem.android.R;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultDrawerItemProvider implements DrawerItemProvider {

    protected final Context context;
    protected final FeatureManager featureManager;
    protected final AuthManager authManager;
    protected final ApiManager apiManager;
    protected final PushManager pushManager;
    /**
     * Used only by getServiceItems, which reads its cinema from here instead of from the cinema
     * passed to createContent.
     */
    protected final CinemaInfoProvider cinemaInfoProvider;

    public DefaultDrawerItemProvider(Context context,
                                     FeatureManager featureManager,
                                     AuthManager authManager,
                                     ApiManager apiManager,
                                     PushManager pushManager,
                                     CinemaInfoProvider cinemaInfoProvider) {
        this.context = context;
        this.featureManager = featureManager;
        this.authManager = authManager;
        this.apiManager = apiManager;
        this.pushManager = pushManager;
        this.cinemaInfoProvider = cinemaInfoProvider;
    }

    @Override
    public final Single<DrawerContents> createContent(final Cinema cinema, List<Movie> movies) {
        // fromCallable defers the work until subscription, so auth state, feature flags and push
        // availability are read then, not when createContent is called.
        return Single.fromCallable(() -> {

            // A null movie list counts as empty, which drops the program counter and disables the
            // filter entry.
            final List<Movie> allMovies = (movies != null ? movies : Collections.emptyList());

            DrawerContents.Builder contents = DrawerContents.newBuilder();

            final DrawerItem programCaption = DrawerItem.newBuilder().withCaption(context.getString(R.string.side_menu_group_program)).build();
            contents.addGroup(programCaption, getProgramItems(cinema, allMovies));

            final DrawerItem serviceCaption = DrawerItem.newBuilder().withCaption(context.getString(R.string.side_menu_group_service)).build();
            final List<DrawerItem> serviceItems = getServiceItems();
            // The service group is added only when it has entries, while the user group below is
            // added even when its list is empty.
            if (!serviceItems.isEmpty()) {
                contents.addGroup(serviceCaption, serviceItems);
            }

            // No current user keeps the generic caption, a guest gets the guest caption, and any
            // other user gets the signed-in caption formatted with their user name.
            String signedInCaption = context.getString(R.string.side_menu_group_user);
            Optional<User> currentUser = authManager.currentUser();
            if (currentUser.isPresent()) {
                User user = currentUser.get();
                if(user.isGuest()) {
                    signedInCaption = context.getString(R.string.side_menu_group_user_guest);
                }
                else
                    signedInCaption = context.getString(R.string.side_menu_group_user_signedin, user.getUserName());
            }
            final DrawerItem userCaption = DrawerItem.newBuilder().withCaption(signedInCaption).build();
            contents.addGroup(userCaption, getUserItems(cinema));

            final DrawerItem infoCaption = DrawerItem.newBuilder().withCaption(context.getString(R.string.side_menu_group_info)).build();
            final List<DrawerItem> infoItems = getInfoItems(cinema);
            if (!infoItems.isEmpty()) {
                contents.addGroup(infoCaption, infoItems);
            }

            // Only multi-cinema apps get the selector group, and the same flag decides the header
            // caption below.
            if (featureManager.isMultiCinemaApp()) {
                final DrawerItem selectCaption = DrawerItem.newBuilder().withCaption(context.getString(R.string.side_menu_group_select)).build();
                contents.addGroup(selectCaption, getSelectorItems(cinema));
            }

            // About entries are added as ungrouped items after every group, so they come last.
            for (final DrawerItem item : getAboutItems(cinema)) {
                contents.addItem(item);
            }

            contents.showCinemaLogo(true);
            if (featureManager.isMultiCinemaApp()) {
                contents.setHeaderCaption(cinema.getName());
            }
            else {
                contents.setHeaderCaption(context.getString(R.string.global_app_name));
            }

            return contents.build();
        });
    }

    /**
     * Always returns the all-movies entry, and when movie filters are enabled also a counter and a
     * filter entry. Example: filters on with 12 movies gives a counter of 12 and an enabled filter
     * entry; filters on with no movies gives no counter and a disabled filter entry; filters off
     * gives the single entry.
     */
    protected List<DrawerItem> getProgramItems(Cinema cinema, List<Movie> movies) {
        final List<DrawerItem> items = new ArrayList<>();

        boolean filters = featureManager.canDisplayMovieFilters();

        DrawerItem.Builder programBuilder = DrawerItem.newBuilder()
                .withCaption(context.getString(R.string.side_menu_program_all))
                .withActivity(MainActivity.class)
                .withAttributeFilters(PerformanceAttr.NONE)
                .withIcon(R.drawable.ic_filmstrip);

        boolean enabled = !movies.isEmpty();

        if (filters && enabled)
                programBuilder
                        .withCounter(movies.size());

        items.add(programBuilder.build());

        // The filter entry opens MainActivity like the first entry and is told apart only by the
        // filter_pls argument.
        if(filters) {
            final DrawerItem filterItem = DrawerItem.newBuilder()
                    .withCaption(context.getString(R.string.side_menu_program_filters))
                    .withActivity(MainActivity.class)
                    .withArgument("filter_pls", true)
                    .withIcon(R.drawable.ic_filter)
                    .withEnabled(enabled)
                    .build();

            items.add(filterItem);
        }

        return items;
    }

    /**
     * Calls get() on the provider's Optional without a presence check, so the provider must hold a
     * cinema when this runs. The concession entry appears only when that cinema has its
     * concessions module on.
     */
    protected List<DrawerItem> getServiceItems() {
        final List<DrawerItem> items = new ArrayList<>();

        Cinema cinema = cinemaInfoProvider.getCinema().get();
        if (cinema.getModules().concessions) {
            items.add(DrawerItem.newBuilder()
                    .withCaption(context.getString(R.string.side_menu_service_concession))
                    .withActivity(SeatSelectActivity.class)
                    .withIcon(R.drawable.ic_concession)
                    .build());
        }

        return items;
    }

    /**
     * The entries depend on the cinema type: KINOHELD always gets one account entry, MARS gets
     * entries by login state and admin role, and any other type gets an empty list.
     */
    protected List<DrawerItem> getUserItems(Cinema cinema) {
        final List<DrawerItem> items = new ArrayList<>();

        final boolean signedIn = authManager.loginState().isSignedIn();
        final Optional<User> currentUser = authManager.currentUser();
        // False when signed out, when there is no current user, or when that user is not an admin.
        boolean isAdmin = signedIn && currentUser.map(User::isAdmin).orElse(false);

        switch (cinema.getType()) {

            case KINOHELD: {
                items.add(DrawerItem.newBuilder()
                        .withCaption(context.getString(R.string.side_menu_user_account))
                        .withActivity(ProfileActivity.class)
                        .withIcon(R.drawable.ic_account)
                        .build());
                break;
            }

            case MARS: {

                // Signed-in order is profile, tickets, customer card, admin entries, then logout
                // last.
                if(signedIn) {
                    items.add(DrawerItem.newBuilder()
                            .withCaption(context.getString(R.string.side_menu_user_profile))
                            .withActivity(ProfileActivity.class)
                            .withIcon(R.drawable.ic_account)
                            .build());

                    createMyTicketsItem(true).ifPresent(item -> items.add(item));

                    // The customer card shows when the cinema's module is on or when the
                    // allow_customercard_just_points resource flag is set.
                    if(cinema.getModules().customerCard || context.getResources().getBoolean(R.bool.allow_customercard_just_points))
                        createCustomerCardItem(true).ifPresent(item -> items.add(item));

                    if(isAdmin) {
                        createAdminNotificationsItem(true).ifPresent(item -> items.add(item));

                        items.add(DrawerItem.newBuilder()
                                .withCaption(context.getString(R.string.side_menu_admin_stats))
                                .withActivity(StatisticsActivity.class)
                                .withIcon(R.drawable.ic_account_star)
                                .build());
                    }

                    // Logout and profile both open ProfileActivity; the logout_pls argument is
                    // what tells them apart.
                    items.add(DrawerItem.newBuilder()
                            .withCaption(context.getString(R.string.side_menu_user_logout))
                            .withActivity(ProfileActivity.class)
                            .withIcon(R.drawable.ic_logout)
                            .withArgument("logout_pls", true)
                            .build());
                }
                else {
                    items.add(DrawerItem.newBuilder()
                            .withCaption(context.getString(R.string.side_menu_user_login))
                            .withActivity(ProfileActivity.class)
                            .withIcon(R.drawable.ic_login)
                            .build());
                }
                break;
            }

            // Other cinema types leave the list empty, and createContent still adds the user
            // caption with no entries under it.
            default: {
                break;
            }

        }

        return items;
    }

    /**
     * Returns empty only if the caption resolves to null; otherwise the entry opens
     * PurchaseListActivity with the given enabled state.
     */
    protected Optional<DrawerItem> createMyTicketsItem(boolean enabled) {
        String caption = context.getString(R.string.side_menu_user_tickets);
        if(caption == null) {
            return Optional.empty();
        }

        DrawerItem.Builder builder = DrawerItem.newBuilder()
                .withCaption(caption)
                .withIcon(R.drawable.ic_ticket)
                .withEnabled(enabled)
                .withActivity(PurchaseListActivity.class);

        return Optional.of(builder.build());
    }

    /**
     * When push is unavailable the caption stays null, and that null is what makes the method
     * return empty.
     */
    protected Optional<DrawerItem> createAdminNotificationsItem(boolean enabled) {
        String caption = null;
        int icon = 0;
        Class<SendPushActivity> activity = null;

        if (pushManager.isAvailable()) {
            caption = context.getString(R.string.side_menu_admin_push);
            icon = R.drawable.ic_message_alert;
            activity = SendPushActivity.class;
        }

        if(caption == null) {
            return Optional.empty();
        }

        DrawerItem.Builder builder = DrawerItem.newBuilder()
                .withCaption(caption)
                .withIcon(icon)
                .withEnabled(enabled)
                .withActivity(activity);

        return Optional.of(builder.build());
    }

    /**
     * Same pattern as the tickets entry, opening CustomerCardActivity.
     */
    protected Optional<DrawerItem> createCustomerCardItem(boolean enabled) {
        String caption = context.getString(R.string.side_menu_user_customercard);
        if(caption == null) {
            return Optional.empty();
        }

        DrawerItem.Builder builder = DrawerItem.newBuilder()
                .withCaption(caption)
                .withIcon(R.drawable.ic_customercard)
                .withEnabled(enabled)
                .withActivity(CustomerCardActivity.class);

        return Optional.of(builder.build());
    }

    /**
     * Makes one web entry per static URL and passes the URL formatted by apiManager as web_url.
     * The list is sorted by DrawerItem's own ordering. No statics gives an empty list, and
     * createContent then leaves the info group out.
     */
    protected List<DrawerItem> getInfoItems(Cinema cinema) {
        final List<DrawerItem> items = new ArrayList<>();

        for (final CinemaStaticUrl staticUrl : cinema.getStatics()) {
            final DrawerItem.Builder builder = DrawerItem.newBuilder()
                    .withCaption(staticUrl.getName())
                    .withActivity(WebContentActivity.class)
                    .withArgument("web_url", apiManager.formatStaticUrl(staticUrl));
            items.add(builder.build());
        }

        Collections.sort(items);

        return items;
    }

    protected List<DrawerItem> getSelectorItems(Cinema currentCinema) {
        final List<DrawerItem> items = new ArrayList<>();

        // The force_choice argument goes to SelectorActivity with the select-cinema entry.
        DrawerItem select = DrawerItem.newBuilder()
                .withCaption(context.getString(R.string.side_menu_select_cinema))
                .withIcon(R.drawable.ic_select)
                .withActivity(SelectorActivity.class)
                .withArgument("force_choice", true)
                .build();
        items.add(select);

        final CinemaLocation location = currentCinema.getLocation();
        // Built from the cinema's latitude and longitude. If no intent can be made, the entry is
        // kept but disabled instead of dropped.
        final Optional<Intent> intent = KinoUtil.createNavigationIntent(context, location.getLat(), location.getLng());

        final DrawerItem.Builder nav = DrawerItem.newBuilder()
                .withCaption(context.getString(R.string.side_menu_navigate))
                .withIcon(R.drawable.ic_map);

        if (intent.isPresent()) {
            nav.withIntent(intent.get());
        } else {
            nav.withEnabled(false);
        }
        items.add(nav.build());

        // Sorting uses DrawerItem's own ordering, so the select entry is not certain to stay
        // first.
        Collections.sort(items);

        return items;
    }

    /**
     * The Facebook entry appears only when the cinema has a Facebook URL and opens it with
     * ACTION_VIEW. The settings entry is always present and comes last.
     */
    protected List<DrawerItem> getAboutItems(Cinema currentCinema) {
        final List<DrawerItem> items = new ArrayList<>();

        final Optional<String> facebookUrl = currentCinema.getFacebookUrl();
        if (facebookUrl.isPresent()) {
            final DrawerItem facebook = DrawerItem.newBuilder()
                    .withCaption(context.getString(R.string.side_menu_about_facebook))
                    .withIcon(R.drawable.ic_facebook)
                    .withIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl.get())))
                    .build();
            items.add(facebook);
        }

        final DrawerItem settings = DrawerItem.newBuilder()
                .withCaption(context.getString(R.string.side_menu_about_settings))
                .withIcon(R.drawable.ic_settings)
                .withActivity(SettingsActivity.class)
                .build();
        items.add(settings);

        return items;
    }
}
