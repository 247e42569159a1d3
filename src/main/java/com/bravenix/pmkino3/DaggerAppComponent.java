/*
 * Builds and holds the application's object graph. A Builder collects module instances, the
 * constructor wires one provider per binding, and the public accessors and inject overloads hand
 * out the resulting objects. Every binding kept in a field is wrapped so that it is created on its
 * first get() and then reused for the life of this component, so within one component all
 * consumers share a single instance of each service. Storage and ApiManager depend on each other
 * through other bindings, so both start as empty placeholders that are filled once the rest of the
 * wiring exists. Each inject overload fills the members of an object created elsewhere, setting
 * base-class members before the subclass's own.
 */
package com.bravenix.pmkino3;

import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.auth.AuthModule;
import com.bravenix.pmkino3.controllers.auth.AuthModule_ProvideAuthManagerFactory;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.cinema.CinemaModule;
import com.bravenix.pmkino3.controllers.cinema.CinemaModule_ProvideCinemaInfoProviderFactory;
import com.bravenix.pmkino3.controllers.deeplinks.DeepLinkHandler;
import com.bravenix.pmkino3.controllers.deeplinks.FlavorDeepLinkModule;
import com.bravenix.pmkino3.controllers.deeplinks.FlavorDeepLinkModule_ProvideDeepLinkHandlerFactory;
import com.bravenix.pmkino3.controllers.drawer.DrawerItemProvider;
import com.bravenix.pmkino3.controllers.drawer.FlavorDrawerModule;
import com.bravenix.pmkino3.controllers.drawer.FlavorDrawerModule_ProvideDrawerItemProviderFactory;
import com.bravenix.pmkino3.controllers.event.EventModule;
import com.bravenix.pmkino3.controllers.event.EventModule_ProvideEventStreamFactory;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.feature.FeatureModule;
import com.bravenix.pmkino3.controllers.feature.FeatureModule_ProvideFeatureManagerFactory;
import com.bravenix.pmkino3.controllers.image.ImageLoader;
import com.bravenix.pmkino3.controllers.image.ImageModule;
import com.bravenix.pmkino3.controllers.image.ImageModule_ProvideImageLoaderFactory;
import com.bravenix.pmkino3.controllers.location.LocationModule;
import com.bravenix.pmkino3.controllers.location.LocationModule_ProvideLocatonManagerFactory;
import com.bravenix.pmkino3.controllers.log.Logger;
import com.bravenix.pmkino3.controllers.log.PmkinoExceptionHandler;
import com.bravenix.pmkino3.controllers.log.ReleaseLogModule;
import com.bravenix.pmkino3.controllers.log.ReleaseLogModule_ProvideLogInitializerFactory;
import com.bravenix.pmkino3.controllers.log.ReleaseLogModule_ProvideUncaughtExceptionHandlerFactory;
import com.bravenix.pmkino3.controllers.network.NetworkManager;
import com.bravenix.pmkino3.controllers.network.NetworkModule;
import com.bravenix.pmkino3.controllers.network.NetworkModule_ProvideNetworkManagerFactory;
import com.bravenix.pmkino3.controllers.network.NetworkModule_ProvideOkHttpClientFactoryFactory;
import com.bravenix.pmkino3.controllers.network.OkHttpClientFactory;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.network.api.ApiModule;
import com.bravenix.pmkino3.controllers.network.api.ApiModule_ProvideApiManagerFactory;
import com.bravenix.pmkino3.controllers.network.api.ApiModule_ProvideOkHttpClientFactory;
import com.bravenix.pmkino3.controllers.network.ssl.SslModule;
import com.bravenix.pmkino3.controllers.network.ssl.SslModule_ProvideSslSocketFactoryFactory;
import com.bravenix.pmkino3.controllers.notify.NotificationConfig;
import com.bravenix.pmkino3.controllers.notify.NotifyModule;
import com.bravenix.pmkino3.controllers.notify.NotifyModule_ProvideNotificationConfigFactory;
import com.bravenix.pmkino3.controllers.notify.NotifyModule_ProvidePushManagerFactory;
import com.bravenix.pmkino3.controllers.presenter.PresenterModule;
import com.bravenix.pmkino3.controllers.presenter.PresenterModule_ProvidePresenterPoolFactory;
import com.bravenix.pmkino3.controllers.presenter.PresenterPool;
import com.bravenix.pmkino3.controllers.router.FlavorRouterModule;
import com.bravenix.pmkino3.controllers.router.FlavorRouterModule_ProvideStartRedirectRouterFactory;
import com.bravenix.pmkino3.controllers.router.StartRedirectRouter;
import com.bravenix.pmkino3.controllers.rules.CinemaRuleProvider;
import com.bravenix.pmkino3.controllers.rules.FlavorCinemaRuleModule;
import com.bravenix.pmkino3.controllers.rules.FlavorCinemaRuleModule_ProvideCinemaRuleProviderFactory;
import com.bravenix.pmkino3.controllers.rx.RxModule;
import com.bravenix.pmkino3.controllers.rx.RxModule_ProvideSchedulersFactory;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.controllers.sharing.ShareManager;
import com.bravenix.pmkino3.controllers.sharing.ShareModule;
import com.bravenix.pmkino3.controllers.sharing.ShareModule_ProvideShareManagerFactory;
import com.bravenix.pmkino3.controllers.shortcuts.ShortcutsManager;
import com.bravenix.pmkino3.controllers.shortcuts.ShortcutsModule;
import com.bravenix.pmkino3.controllers.shortcuts.ShortcutsModule_ProvideShortcutManagerFactory;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.controllers.storage.StorageModule;
import com.bravenix.pmkino3.controllers.storage.StorageModule_ProvideStorageFactory;
import com.bravenix.pmkino3.controllers.time.ClockProvider;
import com.bravenix.pmkino3.controllers.time.TimeInitializer;
import com.bravenix.pmkino3.controllers.time.TimeModule;
import com.bravenix.pmkino3.controllers.time.TimeModule_ProvideClockProviderFactory;
import com.bravenix.pmkino3.controllers.time.TimeModule_ProvideTimeInitializerFactory;
import com.bravenix.pmkino3.controllers.trailer.TrailerModule;
import com.bravenix.pmkino3.controllers.trailer.TrailerModule_ProvideTrailerPlayerProviderFactory;
import com.bravenix.pmkino3.controllers.trailer.TrailerPlayerProvider;
import com.bravenix.pmkino3.controllers.wearable.WearableModule;
import com.bravenix.pmkino3.controllers.wearable.WearableModule_ProvideMessageHandlerFactory;
import com.bravenix.pmkino3.controllers.wearable.WearableModule_ProvideWearableConnectionFactory;
import com.bravenix.pmkino3.interfaces.location.LocationManager;
import com.bravenix.pmkino3.interfaces.notify.PushManager;
import com.bravenix.pmkino3.interfaces.wearable.DeviceMessageHandler;
import com.bravenix.pmkino3.interfaces.wearable.WearableConnection;
import com.bravenix.pmkino3.ui.PerformanceView;
import com.bravenix.pmkino3.ui.PerformanceView_MembersInjector;
import com.bravenix.pmkino3.ui.TheatreView;
import com.bravenix.pmkino3.ui.TheatreView_MembersInjector;
import com.bravenix.pmkino3.ui.dialog.AccountNotVerified;
import com.bravenix.pmkino3.ui.dialog.AccountNotVerified_MembersInjector;
import com.bravenix.pmkino3.ui.dialog.CustomerCardAttach;
import com.bravenix.pmkino3.ui.dialog.CustomerCardAttach_MembersInjector;
import com.bravenix.pmkino3.ui.dialog.CustomerCardDeposit;
import com.bravenix.pmkino3.ui.dialog.CustomerCardDeposit_MembersInjector;
import com.bravenix.pmkino3.ui.dialog.DeleteAccount;
import com.bravenix.pmkino3.ui.dialog.DeleteAccount_MembersInjector;
import com.bravenix.pmkino3.ui.dialog.Login;
import com.bravenix.pmkino3.ui.dialog.Login_MembersInjector;
import com.bravenix.pmkino3.ui.dialog.ResetPassword;
import com.bravenix.pmkino3.ui.dialog.ResetPassword_MembersInjector;
import com.bravenix.pmkino3.ui.dialog.SendCrashReport;
import com.bravenix.pmkino3.ui.dialog.SendCrashReport_MembersInjector;
import com.bravenix.pmkino3.ui.dialog.SendPush;
import com.bravenix.pmkino3.ui.dialog.SendPush_MembersInjector;
import com.bravenix.pmkino3.ui.dialog.ServerAlert;
import com.bravenix.pmkino3.views.StartActivity;
import com.bravenix.pmkino3.views.StartActivity_MembersInjector;
import com.bravenix.pmkino3.views.base.BaseActivity;
import com.bravenix.pmkino3.views.base.BaseActivity_MembersInjector;
import com.bravenix.pmkino3.views.base.BaseFragment;
import com.bravenix.pmkino3.views.base.BaseFragment_MembersInjector;
import com.bravenix.pmkino3.views.base.BaseWebFragment;
import com.bravenix.pmkino3.views.deeplinks.DeepLinkActivity;
import com.bravenix.pmkino3.views.deeplinks.DeepLinkActivity_MembersInjector;
import com.bravenix.pmkino3.views.main.MainPresenter;
import com.bravenix.pmkino3.views.main.MainPresenter_MembersInjector;
import com.bravenix.pmkino3.views.main.booking.assigned.AssignedBookingPresenter;
import com.bravenix.pmkino3.views.main.booking.assigned.AssignedBookingPresenter_MembersInjector;
import com.bravenix.pmkino3.views.main.booking.selected.SelectedBookingPresenter;
import com.bravenix.pmkino3.views.main.booking.selected.SelectedBookingPresenter_MembersInjector;
import com.bravenix.pmkino3.views.main.booking.view.ShowSeatsPresenter;
import com.bravenix.pmkino3.views.main.booking.view.ShowSeatsPresenter_MembersInjector;
import com.bravenix.pmkino3.views.main.concession.scan.ConcessionScannerPresenter;
import com.bravenix.pmkino3.views.main.concession.scan.ConcessionScannerPresenter_MembersInjector;
import com.bravenix.pmkino3.views.main.concession.seat.SeatSelectPresenter;
import com.bravenix.pmkino3.views.main.concession.seat.SeatSelectPresenter_MembersInjector;
import com.bravenix.pmkino3.views.main.confirm.ConfirmPresenter;
import com.bravenix.pmkino3.views.main.confirm.ConfirmPresenter_MembersInjector;
import com.bravenix.pmkino3.views.main.customercard.CustomerCardPresenter;
import com.bravenix.pmkino3.views.main.customercard.CustomerCardPresenter_MembersInjector;
import com.bravenix.pmkino3.views.main.info.InfoActivity;
import com.bravenix.pmkino3.views.main.info.InfoActivity_MembersInjector;
import com.bravenix.pmkino3.views.main.info.InfoPresenter;
import com.bravenix.pmkino3.views.main.info.InfoPresenter_MembersInjector;
import com.bravenix.pmkino3.views.main.movielist.MovieListFragment;
import com.bravenix.pmkino3.views.main.movielist.MovieListFragment_MembersInjector;
import com.bravenix.pmkino3.views.main.movielist.MovieListPresenter;
import com.bravenix.pmkino3.views.main.movielist.MovieListPresenter_MembersInjector;
import com.bravenix.pmkino3.views.main.profile.ProfilePresenter;
import com.bravenix.pmkino3.views.main.profile.ProfilePresenter_MembersInjector;
import com.bravenix.pmkino3.views.main.profile.signedin.UserPresenter;
import com.bravenix.pmkino3.views.main.profile.signedin.UserPresenter_MembersInjector;
import com.bravenix.pmkino3.views.main.profile.signedout.LoginPresenter;
import com.bravenix.pmkino3.views.main.profile.signedout.LoginPresenter_MembersInjector;
import com.bravenix.pmkino3.views.main.purchase.list.PurchaseListFragment;
import com.bravenix.pmkino3.views.main.purchase.list.PurchaseListFragment_MembersInjector;
import com.bravenix.pmkino3.views.main.purchase.list.PurchaseListPresenter;
import com.bravenix.pmkino3.views.main.purchase.list.PurchaseListPresenter_MembersInjector;
import com.bravenix.pmkino3.views.main.purchase.overview.PurchaseOverviewPresenter;
import com.bravenix.pmkino3.views.main.purchase.overview.PurchaseOverviewPresenter_MembersInjector;
import com.bravenix.pmkino3.views.main.sendpush.SendPushFragment;
import com.bravenix.pmkino3.views.main.sendpush.SendPushFragment_MembersInjector;
import com.bravenix.pmkino3.views.main.sendpush.SendPushPresenter;
import com.bravenix.pmkino3.views.main.sendpush.SendPushPresenter_MembersInjector;
import com.bravenix.pmkino3.views.main.settings.SettingsFragment;
import com.bravenix.pmkino3.views.main.settings.SettingsFragment_MembersInjector;
import com.bravenix.pmkino3.views.main.ticketselect.OldSeatChoiceFragment;
import com.bravenix.pmkino3.views.main.ticketselect.OldSeatChoiceFragment_MembersInjector;
import com.bravenix.pmkino3.views.onboarding.OnboardingActivity;
import com.bravenix.pmkino3.views.onboarding.OnboardingActivity_MembersInjector;
import com.bravenix.pmkino3.views.payment.PaymentPresenter;
import com.bravenix.pmkino3.views.payment.PaymentPresenter_MembersInjector;
import com.bravenix.pmkino3.views.payment.webview.WebViewPaymentFragment;
import com.bravenix.pmkino3.views.payment.webview.WebViewPaymentFragment_MembersInjector;
import com.bravenix.pmkino3.views.selector.SelectorPresenter;
import com.bravenix.pmkino3.views.selector.SelectorPresenter_MembersInjector;
import com.bravenix.pmkino3.views.stats.StatisticsPresenter;
import com.bravenix.pmkino3.views.stats.StatisticsPresenter_MembersInjector;
import com.bravenix.pmkino3.views.stats.extensive.ExtensiveStatsPresenter;
import com.bravenix.pmkino3.views.stats.extensive.ExtensiveStatsPresenter_MembersInjector;
import com.bravenix.pmkino3.views.stats.sales.SalesStatsPresenter;
import com.bravenix.pmkino3.views.stats.sales.SalesStatsPresenter_MembersInjector;
import com.bravenix.pmkino3.views.stats.tickets.TicketStatsPresenter;
import com.bravenix.pmkino3.views.stats.tickets.TicketStatsPresenter_MembersInjector;
import com.bravenix.pmkino3.views.trailer.TrailerActivity;
import com.bravenix.pmkino3.views.trailer.TrailerActivity_MembersInjector;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

/**
 * Implements AppComponent by sending each accessor to a cached provider and each inject overload
 * to a private helper that sets members one call at a time. The constructor is private, so an
 * instance can only come from builder().build().
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Supplies the Pmkino3App taken from AppModule. Most factories in initialize take this provider
   * as an input, so it is assigned first.
   */
  private Provider<Pmkino3App> provideAppProvider;

  /**
   * Backs presenterPool(). It is built from the app provider alone and is not read anywhere else
   * in this class.
   */
  private Provider<PresenterPool> providePresenterPoolProvider;

  /**
   * One RxSchedulers instance, shared by App, every activity through BaseActivity's members, and
   * several presenters and dialogs. Its module takes no other inputs.
   */
  private Provider<RxSchedulers> provideSchedulersProvider;

  /**
   * Holds the Logger bound by ReleaseLogModule's log-initializer method. It is built with the
   * Storage provider, so it must not be requested before the Storage placeholder is filled.
   */
  private Provider<Logger> provideLogInitializerProvider;

  /**
   * TimeInitializer comes from TimeModule with no further inputs. It is exposed only through
   * timeInitializer().
   */
  private Provider<TimeInitializer> provideTimeInitializerProvider;

  /**
   * The handler exposed by uncaughtExceptionHandler(). It is built from the app provider and the
   * Logger provider above.
   */
  private Provider<PmkinoExceptionHandler> provideUncaughtExceptionHandlerProvider;

  /**
   * ClockProvider from TimeModule, exposed only through clockProvider().
   */
  private Provider<ClockProvider> provideClockProvider;

  /**
   * Built from the app, NotificationConfig and CinemaInfoProvider. App, every BaseActivity
   * subclass, OnboardingActivity, SettingsFragment and SendPushPresenter all receive this one
   * instance.
   */
  private Provider<PushManager> providePushManagerProvider;

  /**
   * HTTP client factory built from the app, EventStream, AuthManager and the SSL socket factory.
   * It is read only inside initialize, as an input to ApiManager.
   */
  private Provider<OkHttpClientFactory> provideOkHttpClientFactoryProvider;

  /**
   * AuthManager sits on the ApiManager cycle: ApiManager needs OkHttpClientFactory, which needs
   * AuthManager, which needs ApiManager. That is why AuthManager is handed the ApiManager
   * placeholder instead of a finished provider.
   */
  private Provider<AuthManager> provideAuthManagerProvider;

  /**
   * EventStream has no inputs besides its module and is shared by many bindings and inject
   * targets.
   */
  private Provider<EventStream> provideEventStreamProvider;

  /**
   * Declared as a plain Provider but assigned a DelegateFactory in initialize. Storage and
   * ApiManager each need the other's provider, so the real Storage provider is attached later with
   * setDelegate.
   */
  private Provider<Storage> provideStorageProvider;

  /**
   * Handler exposed by messageHandler(). It is built from the app, Storage, the wearable
   * connection, AuthManager and the schedulers.
   */
  private Provider<DeviceMessageHandler> provideMessageHandlerProvider;

  /**
   * The wearable connection is an input to the message handler and is also injected into
   * PurchaseOverviewPresenter. Both get the same object.
   */
  private Provider<WearableConnection> provideWearableConnectionProvider;

  /**
   * Shortcuts manager, injected into App and PurchaseListFragment.
   */
  private Provider<ShortcutsManager> provideShortcutManagerProvider;

  /**
   * CinemaInfoProvider takes both placeholders, Storage and ApiManager, and is itself an input to
   * ApiManager. It is therefore part of the same cycle.
   */
  private Provider<CinemaInfoProvider> provideCinemaInfoProvider;

  /**
   * FeatureManager is built from the app alone. CinemaInfoProvider, AuthManager, the router and
   * the drawer provider all take it as an input.
   */
  private Provider<FeatureManager> provideFeatureManagerProvider;

  /**
   * NotificationConfig is read only inside initialize, as an input to the PushManager binding.
   */
  private Provider<NotificationConfig> provideNotificationConfigProvider;

  /**
   * NetworkManager is built from the app alone. Receivers take it under several member names: Nm,
   * NetworkManager or Network.
   */
  private Provider<NetworkManager> provideNetworkManagerProvider;

  /**
   * ApiManager is a placeholder for the same reason as Storage. Its real provider needs
   * CinemaInfoProvider, OkHttpClientFactory and Storage, and those already hold this placeholder
   * directly or through AuthManager.
   */
  private Provider<ApiManager> provideApiManagerProvider;

  /**
   * Socket factory from SslModule, with no other inputs. Only the OkHttpClientFactory binding uses
   * it.
   */
  private Provider<SSLSocketFactory> provideSslSocketFactoryProvider;

  /**
   * Used only by StartActivity. It depends on Storage, FeatureManager and CinemaInfoProvider.
   */
  private Provider<StartRedirectRouter> provideStartRedirectRouterProvider;

  /**
   * Built from CinemaInfoProvider alone. It is given to InfoActivity, MovieListFragment and
   * PerformanceView.
   */
  private Provider<CinemaRuleProvider> provideCinemaRuleProvider;

  /**
   * Built from the app and the ApiManager placeholder. It is injected only into DeepLinkActivity.
   */
  private Provider<DeepLinkHandler> provideDeepLinkHandlerProvider;

  /**
   * Trailer player provider built from the app. TrailerActivity and InfoPresenter share it.
   */
  private Provider<TrailerPlayerProvider> provideTrailerPlayerProvider;

  /**
   * Has the widest input list in this class: the app, FeatureManager, AuthManager, ApiManager,
   * PushManager and CinemaInfoProvider. Only MainPresenter consumes it.
   */
  private Provider<DrawerItemProvider> provideDrawerItemProvider;

  /**
   * Built from the app and CinemaInfoProvider. It is injected into InfoPresenter and
   * PurchaseOverviewPresenter.
   */
  private Provider<ShareManager> provideShareManagerProvider;

  /**
   * Built from the app and EventStream. SelectorPresenter is its only consumer.
   */
  private Provider<LocationManager> provideLocatonManagerProvider;

  /**
   * OkHttpClient derived by ApiModule from the ApiManager binding rather than from
   * OkHttpClientFactory directly. It is read only as the input to ImageLoader.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Built from the app and the OkHttpClient above. It is exposed through imageLoader().
   */
  private Provider<ImageLoader> provideImageLoaderProvider;

  /**
   * Only Builder.build() calls this, and build() has either checked or defaulted every module.
   * Every argument is therefore non-null when it is passed on to initialize.
   */
  private DaggerAppComponent(
      AppModule appModuleParam, 
      PresenterModule presenterModuleParam, 
      RxModule rxModuleParam, 
      StorageModule storageModuleParam, 
      ApiModule apiModuleParam, 
      NetworkModule networkModuleParam, 
      SslModule sslModuleParam, 
      EventModule eventModuleParam, 
      TimeModule timeModuleParam, 
      CinemaModule cinemaModuleParam, 
      ImageModule imageModuleParam, 
      AuthModule authModuleParam, 
      FeatureModule featureModuleParam, 
      WearableModule wearableModuleParam, 
      NotifyModule notifyModuleParam, 
      ShortcutsModule shortcutsModuleParam, 
      TrailerModule trailerModuleParam, 
      ShareModule shareModuleParam, 
      LocationModule locationModuleParam, 
      FlavorDeepLinkModule flavorDeepLinkModuleParam, 
      FlavorCinemaRuleModule flavorCinemaRuleModuleParam, 
      FlavorRouterModule flavorRouterModuleParam, 
      FlavorDrawerModule flavorDrawerModuleParam, 
      ReleaseLogModule releaseLogModuleParam) {
    initialize(
        appModuleParam, 
        presenterModuleParam, 
        rxModuleParam, 
        storageModuleParam, 
        apiModuleParam, 
        networkModuleParam, 
        sslModuleParam, 
        eventModuleParam, 
        timeModuleParam, 
        cinemaModuleParam, 
        imageModuleParam, 
        authModuleParam, 
        featureModuleParam, 
        wearableModuleParam, 
        notifyModuleParam, 
        shortcutsModuleParam, 
        trailerModuleParam, 
        shareModuleParam, 
        locationModuleParam, 
        flavorDeepLinkModuleParam, 
        flavorCinemaRuleModuleParam, 
        flavorRouterModuleParam, 
        flavorDrawerModuleParam, 
        releaseLogModuleParam);
  }

  /**
   * Returns a fresh Builder on each call, so modules set on one builder never leak into another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires every provider field in dependency order without creating any service. Each DoubleCheck
   * wrapper defers its factory until the first get() and then returns that same object on every
   * later call. Modules are not stored as fields; they live on only inside the factories that
   * captured them.
   */
  private void initialize(
      final AppModule appModuleParam, 
      final PresenterModule presenterModuleParam, 
      final RxModule rxModuleParam, 
      final StorageModule storageModuleParam, 
      final ApiModule apiModuleParam, 
      final NetworkModule networkModuleParam, 
      final SslModule sslModuleParam, 
      final EventModule eventModuleParam, 
      final TimeModule timeModuleParam, 
      final CinemaModule cinemaModuleParam, 
      final ImageModule imageModuleParam, 
      final AuthModule authModuleParam, 
      final FeatureModule featureModuleParam, 
      final WearableModule wearableModuleParam, 
      final NotifyModule notifyModuleParam, 
      final ShortcutsModule shortcutsModuleParam, 
      final TrailerModule trailerModuleParam, 
      final ShareModule shareModuleParam, 
      final LocationModule locationModuleParam, 
      final FlavorDeepLinkModule flavorDeepLinkModuleParam, 
      final FlavorCinemaRuleModule flavorCinemaRuleModuleParam, 
      final FlavorRouterModule flavorRouterModuleParam, 
      final FlavorDrawerModule flavorDrawerModuleParam, 
      final ReleaseLogModule releaseLogModuleParam) {
    // The app binding comes first because nearly every factory below takes provideAppProvider. If
    // it were moved below one of its users, that factory would receive a null field instead of a
    // provider.
    this.provideAppProvider = DoubleCheck.provider(AppModule_ProvideAppFactory.create(appModuleParam));
    // Needs only the app provider, which is already assigned on the line above.
    this.providePresenterPoolProvider = DoubleCheck.provider(PresenterModule_ProvidePresenterPoolFactory.create(presenterModuleParam, provideAppProvider));
    // The schedulers binding has no inputs, so its position only has to precede the message
    // handler that takes it.
    this.provideSchedulersProvider = DoubleCheck.provider(RxModule_ProvideSchedulersFactory.create(rxModuleParam));
    // EventStream has no inputs besides its module. It must be assigned before AuthManager,
    // OkHttpClientFactory, Storage and LocationManager, which each take it.
    this.provideEventStreamProvider = DoubleCheck.provider(EventModule_ProvideEventStreamFactory.create(eventModuleParam));
    // Empty placeholder for Storage. CinemaInfoProvider needs a Storage provider before the real
    // one can be built, because the real one needs ApiManager. A get() on this placeholder before
    // setDelegate below would fail rather than return an object.
    this.provideStorageProvider = new DelegateFactory<Storage>();
    // FeatureManager must be ready before CinemaInfoProvider on the next binding line, which takes
    // it as an argument.
    this.provideFeatureManagerProvider = DoubleCheck.provider(FeatureModule_ProvideFeatureManagerFactory.create(featureModuleParam, provideAppProvider));
    // Second placeholder, for ApiManager. CinemaInfoProvider and AuthManager capture it before the
    // real ApiManager provider exists.
    this.provideApiManagerProvider = new DelegateFactory<ApiManager>();
    // Receives both placeholders, so this binding only works once both are filled. Both are filled
    // before initialize returns.
    this.provideCinemaInfoProvider = DoubleCheck.provider(CinemaModule_ProvideCinemaInfoProviderFactory.create(cinemaModuleParam, provideAppProvider, provideStorageProvider, provideFeatureManagerProvider, provideApiManagerProvider));
    // AuthManager takes the CinemaInfoProvider wired just above, plus the ApiManager placeholder.
    this.provideAuthManagerProvider = DoubleCheck.provider(AuthModule_ProvideAuthManagerFactory.create(authModuleParam, provideAppProvider, provideEventStreamProvider, provideCinemaInfoProvider, provideFeatureManagerProvider, provideApiManagerProvider));
    // The SSL socket factory has to exist before the next line, which passes it into
    // OkHttpClientFactory.
    this.provideSslSocketFactoryProvider = DoubleCheck.provider(SslModule_ProvideSslSocketFactoryFactory.create(sslModuleParam));
    // OkHttpClientFactory must be built before the real ApiManager provider, because ApiManager's
    // factory takes it as an argument on the next line.
    this.provideOkHttpClientFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactoryFactory.create(networkModuleParam, provideAppProvider, provideEventStreamProvider, provideAuthManagerProvider, provideSslSocketFactoryProvider));
    // Fills the ApiManager placeholder. From here on its get() forwards to this DoubleCheck, so
    // everyone who captured the placeholder reaches the same ApiManager. Storage is still a
    // placeholder at this point, which is acceptable because nothing calls get() during wiring.
    DelegateFactory.setDelegate(provideApiManagerProvider, DoubleCheck.provider(ApiModule_ProvideApiManagerFactory.create(apiModuleParam, provideCinemaInfoProvider, provideOkHttpClientFactoryProvider, provideStorageProvider)));
    // Closes the loop: the real Storage provider takes the now-filled ApiManager placeholder. The
    // cycle as wired runs: Storage placeholder, ApiManager placeholder,
    // CinemaInfoProvider(Storage, ApiManager), AuthManager(ApiManager),
    // OkHttpClientFactory(AuthManager), ApiManager(CinemaInfoProvider, OkHttpClientFactory,
    // Storage), Storage(ApiManager).
    DelegateFactory.setDelegate(provideStorageProvider, DoubleCheck.provider(StorageModule_ProvideStorageFactory.create(storageModuleParam, provideAppProvider, provideEventStreamProvider, provideApiManagerProvider)));
    // The Logger takes the Storage provider. The uncaught-exception handler two lines below takes
    // this Logger provider, so this assignment must stay above it.
    this.provideLogInitializerProvider = DoubleCheck.provider(ReleaseLogModule_ProvideLogInitializerFactory.create(releaseLogModuleParam, provideStorageProvider));
    // The time bindings need only their module and could sit anywhere after the parameters are
    // available.
    this.provideTimeInitializerProvider = DoubleCheck.provider(TimeModule_ProvideTimeInitializerFactory.create(timeModuleParam));
    // Built from the app and the Logger provider assigned two lines above. The same
    // ReleaseLogModule instance serves both of these bindings.
    this.provideUncaughtExceptionHandlerProvider = DoubleCheck.provider(ReleaseLogModule_ProvideUncaughtExceptionHandlerFactory.create(releaseLogModuleParam, provideAppProvider, provideLogInitializerProvider));
    this.provideClockProvider = DoubleCheck.provider(TimeModule_ProvideClockProviderFactory.create(timeModuleParam));
    // NotificationConfig must precede PushManager, which takes it as an argument on the next line.
    this.provideNotificationConfigProvider = DoubleCheck.provider(NotifyModule_ProvideNotificationConfigFactory.create(notifyModuleParam, provideAppProvider));
    // PushManager also takes CinemaInfoProvider, so it indirectly depends on both cycle
    // placeholders being filled before its first get().
    this.providePushManagerProvider = DoubleCheck.provider(NotifyModule_ProvidePushManagerFactory.create(notifyModuleParam, provideAppProvider, provideNotificationConfigProvider, provideCinemaInfoProvider));
    // The wearable connection must exist before the message handler on the next line.
    this.provideWearableConnectionProvider = DoubleCheck.provider(WearableModule_ProvideWearableConnectionFactory.create(wearableModuleParam, provideAppProvider));
    // The message handler combines Storage, the wearable connection, AuthManager and the
    // schedulers. All four providers are assigned by this point.
    this.provideMessageHandlerProvider = DoubleCheck.provider(WearableModule_ProvideMessageHandlerFactory.create(wearableModuleParam, provideAppProvider, provideStorageProvider, provideWearableConnectionProvider, provideAuthManagerProvider, provideSchedulersProvider));
    // The shortcuts manager is built from the app alone.
    this.provideShortcutManagerProvider = DoubleCheck.provider(ShortcutsModule_ProvideShortcutManagerFactory.create(shortcutsModuleParam, provideAppProvider));
    // NetworkManager is built from the app alone and has no ordering constraint beyond the app
    // provider.
    this.provideNetworkManagerProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkManagerFactory.create(networkModuleParam, provideAppProvider));
    // The router takes Storage, FeatureManager and CinemaInfoProvider, all already wired.
    this.provideStartRedirectRouterProvider = DoubleCheck.provider(FlavorRouterModule_ProvideStartRedirectRouterFactory.create(flavorRouterModuleParam, provideStorageProvider, provideFeatureManagerProvider, provideCinemaInfoProvider));
    // The rule provider depends only on CinemaInfoProvider.
    this.provideCinemaRuleProvider = DoubleCheck.provider(FlavorCinemaRuleModule_ProvideCinemaRuleProviderFactory.create(flavorCinemaRuleModuleParam, provideCinemaInfoProvider));
    // The deep-link handler takes the app and the filled ApiManager placeholder.
    this.provideDeepLinkHandlerProvider = DoubleCheck.provider(FlavorDeepLinkModule_ProvideDeepLinkHandlerFactory.create(flavorDeepLinkModuleParam, provideAppProvider, provideApiManagerProvider));
    // The trailer player provider is built from the app alone.
    this.provideTrailerPlayerProvider = DoubleCheck.provider(TrailerModule_ProvideTrailerPlayerProviderFactory.create(trailerModuleParam, provideAppProvider));
    // The drawer provider needs PushManager, which is assigned above, along with the cycle-related
    // AuthManager, ApiManager and CinemaInfoProvider.
    this.provideDrawerItemProvider = DoubleCheck.provider(FlavorDrawerModule_ProvideDrawerItemProviderFactory.create(flavorDrawerModuleParam, provideAppProvider, provideFeatureManagerProvider, provideAuthManagerProvider, provideApiManagerProvider, providePushManagerProvider, provideCinemaInfoProvider));
    // The share manager takes the app and CinemaInfoProvider.
    this.provideShareManagerProvider = DoubleCheck.provider(ShareModule_ProvideShareManagerFactory.create(shareModuleParam, provideAppProvider, provideCinemaInfoProvider));
    // The location manager takes the app and EventStream.
    this.provideLocatonManagerProvider = DoubleCheck.provider(LocationModule_ProvideLocatonManagerFactory.create(locationModuleParam, provideAppProvider, provideEventStreamProvider));
    // Derives the OkHttpClient from the ApiManager provider. It must stay above ImageLoader, which
    // takes this provider on the next line.
    this.provideOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideOkHttpClientFactory.create(apiModuleParam, provideApiManagerProvider));
    // ImageLoader is the last binding wired because it consumes the OkHttpClient provider assigned
    // just before it.
    this.provideImageLoaderProvider = DoubleCheck.provider(ImageModule_ProvideImageLoaderFactory.create(imageModuleParam, provideAppProvider, provideOkHttpClientProvider));
  }

  /**
   * Sets only the two members BaseFragment declares, Logger and CinemaInfoProvider.
   */
  @Override
  public void inject(BaseWebFragment baseWebFragment) {
    injectBaseWebFragment(baseWebFragment);
  }

  /**
   * ServerAlert receives no members from this component, so this overload returns without touching
   * the instance.
   */
  @Override
  public void inject(ServerAlert serverAlert) {
  }

  /**
   * Each accessor below returns the cached instance, creating it on the first call. Repeated calls
   * return the same object.
   */
  @Override
  public PresenterPool presenterPool() {
    return providePresenterPoolProvider.get();
  }

  @Override
  public RxSchedulers schedulers() {
    return provideSchedulersProvider.get();
  }

  /**
   * Served by the log-initializer binding. It returns the same Logger that App, activities,
   * fragments and SendCrashReport receive.
   */
  @Override
  public Logger logger() {
    return provideLogInitializerProvider.get();
  }

  @Override
  public TimeInitializer timeInitializer() {
    return provideTimeInitializerProvider.get();
  }

  /**
   * Returns the handler built from the app and the Logger. The Logger inside it is the shared one.
   */
  @Override
  public PmkinoExceptionHandler uncaughtExceptionHandler() {
    return provideUncaughtExceptionHandlerProvider.get();
  }

  @Override
  public ClockProvider clockProvider() {
    return provideClockProvider.get();
  }

  @Override
  public PushManager pushManager() {
    return providePushManagerProvider.get();
  }

  @Override
  public AuthManager authManager() {
    return provideAuthManagerProvider.get();
  }

  /**
   * Returns the object behind the Storage placeholder. The placeholder's delegate is attached
   * inside the constructor, so no caller can reach this method while it is still empty.
   */
  @Override
  public Storage storage() {
    return provideStorageProvider.get();
  }

  @Override
  public DeviceMessageHandler messageHandler() {
    return provideMessageHandlerProvider.get();
  }

  /**
   * The inject overloads do no work of their own. Each hands the instance to a private helper that
   * sets its members in a fixed order.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(StartActivity startActivity) {
    injectStartActivity(startActivity);
  }

  @Override
  public void inject(OnboardingActivity onboardingActivity) {
    injectOnboardingActivity(onboardingActivity);
  }

  @Override
  public void inject(InfoActivity infoActivity) {
    injectInfoActivity(infoActivity);
  }

  @Override
  public void inject(DeepLinkActivity deepLinkActivity) {
    injectDeepLinkActivity(deepLinkActivity);
  }

  @Override
  public void inject(TrailerActivity trailerActivity) {
    injectTrailerActivity(trailerActivity);
  }

  @Override
  public void inject(final BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

  @Override
  public void inject(MovieListFragment movieListFragment) {
    injectMovieListFragment(movieListFragment);
  }

  @Override
  public void inject(WebViewPaymentFragment webViewPaymentFragment) {
    injectWebViewPaymentFragment(webViewPaymentFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(SendPushFragment sendPushFragment) {
    injectSendPushFragment(sendPushFragment);
  }

  @Override
  public void inject(PurchaseListFragment purchaseListFragment) {
    injectPurchaseListFragment(purchaseListFragment);
  }

  @Override
  public void inject(MainPresenter mainPresenter) {
    injectMainPresenter(mainPresenter);
  }

  @Override
  public void inject(MovieListPresenter movieListPresenter) {
    injectMovieListPresenter(movieListPresenter);
  }

  @Override
  public void inject(InfoPresenter infoPresenter) {
    injectInfoPresenter(infoPresenter);
  }

  @Override
  public void inject(ShowSeatsPresenter showSeatsPresenter) {
    injectShowSeatsPresenter(showSeatsPresenter);
  }

  @Override
  public void inject(SelectedBookingPresenter selectedBookingPresenter) {
    injectSelectedBookingPresenter(selectedBookingPresenter);
  }

  @Override
  public void inject(AssignedBookingPresenter assignedBookingPresenter) {
    injectAssignedBookingPresenter(assignedBookingPresenter);
  }

  @Override
  public void inject(ConfirmPresenter confirmPresenter) {
    injectConfirmPresenter(confirmPresenter);
  }

  @Override
  public void inject(PaymentPresenter paymentPresenter) {
    injectPaymentPresenter(paymentPresenter);
  }

  @Override
  public void inject(PurchaseOverviewPresenter purchaseOverviewPresenter) {
    injectPurchaseOverviewPresenter(purchaseOverviewPresenter);
  }

  @Override
  public void inject(SelectorPresenter selectorPresenter) {
    injectSelectorPresenter(selectorPresenter);
  }

  @Override
  public void inject(ProfilePresenter profilePresenter) {
    injectProfilePresenter(profilePresenter);
  }

  @Override
  public void inject(LoginPresenter loginPresenter) {
    injectLoginPresenter(loginPresenter);
  }

  @Override
  public void inject(UserPresenter userPresenter) {
    injectUserPresenter(userPresenter);
  }

  @Override
  public void inject(CustomerCardPresenter customerCardPresenter) {
    injectCustomerCardPresenter(customerCardPresenter);
  }

  @Override
  public void inject(PurchaseListPresenter purchaseListPresenter) {
    injectPurchaseListPresenter(purchaseListPresenter);
  }

  @Override
  public void inject(SendPushPresenter sendPushPresenter) {
    injectSendPushPresenter(sendPushPresenter);
  }

  @Override
  public void inject(TicketStatsPresenter ticketStatsPresenter) {
    injectTicketStatsPresenter(ticketStatsPresenter);
  }

  @Override
  public void inject(SalesStatsPresenter salesStatsPresenter) {
    injectSalesStatsPresenter(salesStatsPresenter);
  }

  @Override
  public void inject(SeatSelectPresenter seatSelectPresenter) {
    injectSeatSelectPresenter(seatSelectPresenter);
  }

  @Override
  public void inject(ConcessionScannerPresenter concessionScannerPresenter) {
    injectConcessionScannerPresenter(concessionScannerPresenter);
  }

  @Override
  public void inject(ExtensiveStatsPresenter extensiveStatsPresenter) {
    injectExtensiveStatsPresenter(extensiveStatsPresenter);
  }

  @Override
  public void inject(StatisticsPresenter statisticsPresenter) {
    injectStatisticsPresenter(statisticsPresenter);
  }

  @Override
  public void inject(TheatreView theatreView) {
    injectTheatreView(theatreView);
  }

  @Override
  public void inject(PerformanceView performanceView) {
    injectPerformanceView(performanceView);
  }

  @Override
  public void inject(Login login) {
    injectLogin(login);
  }

  @Override
  public void inject(DeleteAccount deleteAccount) {
    injectDeleteAccount(deleteAccount);
  }

  @Override
  public void inject(ResetPassword resetPassword) {
    injectResetPassword(resetPassword);
  }

  @Override
  public void inject(SendPush sendPush) {
    injectSendPush(sendPush);
  }

  @Override
  public void inject(SendCrashReport sendCrashReport) {
    injectSendCrashReport(sendCrashReport);
  }

  @Override
  public void inject(AccountNotVerified accountNotVerified) {
    injectAccountNotVerified(accountNotVerified);
  }

  @Override
  public void inject(CustomerCardAttach customerCardAttach) {
    injectCustomerCardAttach(customerCardAttach);
  }

  @Override
  public void inject(CustomerCardDeposit customerCardDeposit) {
    injectCustomerCardDeposit(customerCardDeposit);
  }

  @Override
  public void inject(OldSeatChoiceFragment oldSeatChoiceFragment) {
    injectOldSeatChoiceFragment(oldSeatChoiceFragment);
  }

  @Override
  public ImageLoader imageLoader() {
    return provideImageLoaderProvider.get();
  }

  @Override
  public CinemaInfoProvider cinemaInfoProvider() {
    return provideCinemaInfoProvider.get();
  }

  @Override
  public EventStream eventStream() {
    return provideEventStreamProvider.get();
  }

  /**
   * Sets nine members on the App, all from single-instance providers, so each holds the same
   * object other consumers get. The ApiManager and CinemaInfoProvider values are fetched through
   * the cycle placeholders, which are already filled by the time any inject call can run.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectSchedulers(instance, provideSchedulersProvider.get());
    App_MembersInjector.injectEventStream(instance, provideEventStreamProvider.get());
    App_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
    App_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    App_MembersInjector.injectShortcutsManager(instance, provideShortcutManagerProvider.get());
    App_MembersInjector.injectPushManager(instance, providePushManagerProvider.get());
    App_MembersInjector.injectLogger(instance, provideLogInitializerProvider.get());
    // Cip and Nm are the member names App declares. They receive CinemaInfoProvider and
    // NetworkManager respectively.
    App_MembersInjector.injectCip(instance, provideCinemaInfoProvider.get());
    App_MembersInjector.injectNm(instance, provideNetworkManagerProvider.get());
    return instance;
  }

  /**
   * Fills the four members BaseActivity declares. Each activity helper below repeats these same
   * four calls before adding its own, because a subclass's members must include its base class's.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectSchedulers(instance, provideSchedulersProvider.get());
    BaseActivity_MembersInjector.injectEventStream(instance, provideEventStreamProvider.get());
    BaseActivity_MembersInjector.injectPushManager(instance, providePushManagerProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, provideLogInitializerProvider.get());
    return instance;
  }

  /**
   * StartActivity adds only the redirect router after the BaseActivity members.
   */
  private StartActivity injectStartActivity(StartActivity instance) {
    BaseActivity_MembersInjector.injectSchedulers(instance, provideSchedulersProvider.get());
    BaseActivity_MembersInjector.injectEventStream(instance, provideEventStreamProvider.get());
    BaseActivity_MembersInjector.injectPushManager(instance, providePushManagerProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, provideLogInitializerProvider.get());
    StartActivity_MembersInjector.injectStartRedirectRouter(instance, provideStartRedirectRouterProvider.get());
    return instance;
  }

  /**
   * OnboardingActivity adds Storage and PushManager after the base members.
   */
  private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
    BaseActivity_MembersInjector.injectSchedulers(instance, provideSchedulersProvider.get());
    BaseActivity_MembersInjector.injectEventStream(instance, provideEventStreamProvider.get());
    BaseActivity_MembersInjector.injectPushManager(instance, providePushManagerProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, provideLogInitializerProvider.get());
    OnboardingActivity_MembersInjector.injectStorage(instance, provideStorageProvider.get());
    // PushManager is set a second time, this time for OnboardingActivity's own member. Both
    // members receive the one cached PushManager, so they cannot refer to different objects.
    OnboardingActivity_MembersInjector.injectPushManager(instance, providePushManagerProvider.get());
    return instance;
  }

  /**
   * InfoActivity adds the rule provider and FeatureManager after the base members.
   */
  private InfoActivity injectInfoActivity(InfoActivity instance) {
    BaseActivity_MembersInjector.injectSchedulers(instance, provideSchedulersProvider.get());
    BaseActivity_MembersInjector.injectEventStream(instance, provideEventStreamProvider.get());
    BaseActivity_MembersInjector.injectPushManager(instance, providePushManagerProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, provideLogInitializerProvider.get());
    InfoActivity_MembersInjector.injectCinemaRuleProvider(instance, provideCinemaRuleProvider.get());
    InfoActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
    return instance;
  }

  /**
   * DeepLinkActivity adds the deep-link handler and its own schedulers member after the base
   * members.
   */
  private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
    BaseActivity_MembersInjector.injectSchedulers(instance, provideSchedulersProvider.get());
    BaseActivity_MembersInjector.injectEventStream(instance, provideEventStreamProvider.get());
    BaseActivity_MembersInjector.injectPushManager(instance, providePushManagerProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, provideLogInitializerProvider.get());
    DeepLinkActivity_MembersInjector.injectDeepLinkHandler(instance, provideDeepLinkHandlerProvider.get());
    // Schedulers are set twice, once through BaseActivity's member and once through
    // DeepLinkActivity's. The first get() creates the RxSchedulers and the second returns that
    // same object, so both members match.
    DeepLinkActivity_MembersInjector.injectSchedulers(instance, provideSchedulersProvider.get());
    return instance;
  }

  /**
   * TrailerActivity adds only the trailer player provider.
   */
  private TrailerActivity injectTrailerActivity(TrailerActivity instance) {
    BaseActivity_MembersInjector.injectSchedulers(instance, provideSchedulersProvider.get());
    BaseActivity_MembersInjector.injectEventStream(instance, provideEventStreamProvider.get());
    BaseActivity_MembersInjector.injectPushManager(instance, providePushManagerProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, provideLogInitializerProvider.get());
    TrailerActivity_MembersInjector.injectTrailerPlayerProvider(instance, provideTrailerPlayerProvider.get());
    return instance;
  }

  /**
   * Fills only Logger and CinemaInfoProvider. The fragment helpers below repeat these two calls
   * before adding their own members.
   */
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectLogger(instance, provideLogInitializerProvider.get());
    BaseFragment_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    return instance;
  }

  /**
   * MovieListFragment adds the rule provider after the base fragment members.
   */
  private MovieListFragment injectMovieListFragment(MovieListFragment instance) {
    BaseFragment_MembersInjector.injectLogger(instance, provideLogInitializerProvider.get());
    BaseFragment_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    MovieListFragment_MembersInjector.injectCinemaRuleProvider(instance, provideCinemaRuleProvider.get());
    return instance;
  }

  /**
   * The payment web fragment adds schedulers and ApiManager after the base fragment members.
   */
  private WebViewPaymentFragment injectWebViewPaymentFragment(WebViewPaymentFragment instance) {
    BaseFragment_MembersInjector.injectLogger(instance, provideLogInitializerProvider.get());
    BaseFragment_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    WebViewPaymentFragment_MembersInjector.injectSchedulers(instance, provideSchedulersProvider.get());
    WebViewPaymentFragment_MembersInjector.injectApi(instance, provideApiManagerProvider.get());
    return instance;
  }

  /**
   * BaseWebFragment gets exactly the base fragment members and nothing of its own.
   */
  private BaseWebFragment injectBaseWebFragment(BaseWebFragment instance) {
    BaseFragment_MembersInjector.injectLogger(instance, provideLogInitializerProvider.get());
    BaseFragment_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    return instance;
  }

  /**
   * Unlike the other fragment helpers, this one sets no Logger. SettingsFragment receives only
   * these six members, including both cycle bindings, Storage and ApiManager.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectStorage(instance, provideStorageProvider.get());
    SettingsFragment_MembersInjector.injectPushManager(instance, providePushManagerProvider.get());
    SettingsFragment_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    SettingsFragment_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
    SettingsFragment_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    SettingsFragment_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
    return instance;
  }

  /**
   * SendPushFragment adds schedulers after the base fragment members.
   */
  private SendPushFragment injectSendPushFragment(SendPushFragment instance) {
    BaseFragment_MembersInjector.injectLogger(instance, provideLogInitializerProvider.get());
    BaseFragment_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    SendPushFragment_MembersInjector.injectSchedulers(instance, provideSchedulersProvider.get());
    return instance;
  }

  /**
   * PurchaseListFragment adds the shortcuts manager after the base fragment members.
   */
  private PurchaseListFragment injectPurchaseListFragment(PurchaseListFragment instance) {
    BaseFragment_MembersInjector.injectLogger(instance, provideLogInitializerProvider.get());
    BaseFragment_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    PurchaseListFragment_MembersInjector.injectShortcutsManager(instance, provideShortcutManagerProvider.get());
    return instance;
  }

  /**
   * MainPresenter is the only receiver of the drawer item provider.
   */
  private MainPresenter injectMainPresenter(MainPresenter instance) {
    MainPresenter_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    MainPresenter_MembersInjector.injectDrawerItemProvider(instance, provideDrawerItemProvider.get());
    MainPresenter_MembersInjector.injectEventStream(instance, provideEventStreamProvider.get());
    MainPresenter_MembersInjector.injectNm(instance, provideNetworkManagerProvider.get());
    // CinemaInfoProvider is set again under the member name Cip. Because the provider caches, both
    // members reference the object created by the earlier get().
    MainPresenter_MembersInjector.injectCip(instance, provideCinemaInfoProvider.get());
    return instance;
  }

  /**
   * The movie list presenter needs events, API access, network state and feature flags.
   */
  private MovieListPresenter injectMovieListPresenter(MovieListPresenter instance) {
    MovieListPresenter_MembersInjector.injectEventStream(instance, provideEventStreamProvider.get());
    MovieListPresenter_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
    MovieListPresenter_MembersInjector.injectNetworkManager(instance, provideNetworkManagerProvider.get());
    MovieListPresenter_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
    return instance;
  }

  /**
   * The info presenter's members are all built from the app, except the share manager, which also
   * takes CinemaInfoProvider.
   */
  private InfoPresenter injectInfoPresenter(InfoPresenter instance) {
    InfoPresenter_MembersInjector.injectNetworkManager(instance, provideNetworkManagerProvider.get());
    InfoPresenter_MembersInjector.injectTrailerPlayerProvider(instance, provideTrailerPlayerProvider.get());
    InfoPresenter_MembersInjector.injectShareManager(instance, provideShareManagerProvider.get());
    return instance;
  }

  /**
   * Seat display needs only ApiManager.
   */
  private ShowSeatsPresenter injectShowSeatsPresenter(ShowSeatsPresenter instance) {
    ShowSeatsPresenter_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
    return instance;
  }

  /**
   * The selected-booking presenter gets five members, including AuthManager, which shares the
   * ApiManager cycle.
   */
  private SelectedBookingPresenter injectSelectedBookingPresenter(SelectedBookingPresenter instance) {
    SelectedBookingPresenter_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
    SelectedBookingPresenter_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    SelectedBookingPresenter_MembersInjector.injectEventStream(instance, provideEventStreamProvider.get());
    SelectedBookingPresenter_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    SelectedBookingPresenter_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
    return instance;
  }

  /**
   * The assigned-booking presenter needs only ApiManager and EventStream.
   */
  private AssignedBookingPresenter injectAssignedBookingPresenter(AssignedBookingPresenter instance) {
    AssignedBookingPresenter_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
    AssignedBookingPresenter_MembersInjector.injectEventStream(instance, provideEventStreamProvider.get());
    return instance;
  }

  /**
   * The confirm presenter gets Storage and ApiManager, the two bindings that start as
   * placeholders.
   */
  private ConfirmPresenter injectConfirmPresenter(ConfirmPresenter instance) {
    ConfirmPresenter_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
    ConfirmPresenter_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    ConfirmPresenter_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    ConfirmPresenter_MembersInjector.injectStorage(instance, provideStorageProvider.get());
    ConfirmPresenter_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
    return instance;
  }

  /**
   * The payment presenter needs only ApiManager.
   */
  private PaymentPresenter injectPaymentPresenter(PaymentPresenter instance) {
    PaymentPresenter_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
    return instance;
  }

  /**
   * The only inject helper that receives the wearable connection. It is the same instance the
   * message handler was built with.
   */
  private PurchaseOverviewPresenter injectPurchaseOverviewPresenter(PurchaseOverviewPresenter instance) {
    PurchaseOverviewPresenter_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
    PurchaseOverviewPresenter_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    PurchaseOverviewPresenter_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
    PurchaseOverviewPresenter_MembersInjector.injectWearableConnection(instance, provideWearableConnectionProvider.get());
    PurchaseOverviewPresenter_MembersInjector.injectShareManager(instance, provideShareManagerProvider.get());
    return instance;
  }

  /**
   * The only consumer of LocationManager. It also gets Storage and ApiManager.
   */
  private SelectorPresenter injectSelectorPresenter(SelectorPresenter instance) {
    SelectorPresenter_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    SelectorPresenter_MembersInjector.injectStorage(instance, provideStorageProvider.get());
    SelectorPresenter_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
    SelectorPresenter_MembersInjector.injectLocationManager(instance, provideLocatonManagerProvider.get());
    return instance;
  }

  /**
   * The profile presenter needs only AuthManager.
   */
  private ProfilePresenter injectProfilePresenter(ProfilePresenter instance) {
    ProfilePresenter_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    return instance;
  }

  /**
   * The same four kinds of member as the Login dialog helper further down, set in the same order.
   */
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    LoginPresenter_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
    LoginPresenter_MembersInjector.injectSchedulers(instance, provideSchedulersProvider.get());
    LoginPresenter_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    LoginPresenter_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    return instance;
  }

  /**
   * The user presenter gets five members, and FeatureManager is the last one set.
   */
  private UserPresenter injectUserPresenter(UserPresenter instance) {
    UserPresenter_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    UserPresenter_MembersInjector.injectSchedulers(instance, provideSchedulersProvider.get());
    UserPresenter_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
    UserPresenter_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    UserPresenter_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
    return instance;
  }

  /**
   * The only helper that injects the app object itself. It sets eight members in total.
   */
  private CustomerCardPresenter injectCustomerCardPresenter(CustomerCardPresenter instance) {
    CustomerCardPresenter_MembersInjector.injectApp(instance, provideAppProvider.get());
    CustomerCardPresenter_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    CustomerCardPresenter_MembersInjector.injectSchedulers(instance, provideSchedulersProvider.get());
    CustomerCardPresenter_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
    CustomerCardPresenter_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    CustomerCardPresenter_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
    CustomerCardPresenter_MembersInjector.injectNetwork(instance, provideNetworkManagerProvider.get());
    CustomerCardPresenter_MembersInjector.injectEventStream(instance, provideEventStreamProvider.get());
    return instance;
  }

  /**
   * The purchase list presenter's ApiManager member is named Api here.
   */
  private PurchaseListPresenter injectPurchaseListPresenter(PurchaseListPresenter instance) {
    PurchaseListPresenter_MembersInjector.injectNetworkManager(instance, provideNetworkManagerProvider.get());
    PurchaseListPresenter_MembersInjector.injectApi(instance, provideApiManagerProvider.get());
    PurchaseListPresenter_MembersInjector.injectStorage(instance, provideStorageProvider.get());
    PurchaseListPresenter_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    PurchaseListPresenter_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
    return instance;
  }

  /**
   * The send-push presenter combines API access, Storage, PushManager and CinemaInfoProvider.
   */
  private SendPushPresenter injectSendPushPresenter(SendPushPresenter instance) {
    SendPushPresenter_MembersInjector.injectApi(instance, provideApiManagerProvider.get());
    SendPushPresenter_MembersInjector.injectStorage(instance, provideStorageProvider.get());
    SendPushPresenter_MembersInjector.injectPushManager(instance, providePushManagerProvider.get());
    SendPushPresenter_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    return instance;
  }

  /**
   * The ticket statistics presenter needs only ApiManager, under the member name Api.
   */
  private TicketStatsPresenter injectTicketStatsPresenter(TicketStatsPresenter instance) {
    TicketStatsPresenter_MembersInjector.injectApi(instance, provideApiManagerProvider.get());
    return instance;
  }

  /**
   * The sales statistics presenter, like the ticket one, needs only the Api member.
   */
  private SalesStatsPresenter injectSalesStatsPresenter(SalesStatsPresenter instance) {
    SalesStatsPresenter_MembersInjector.injectApi(instance, provideApiManagerProvider.get());
    return instance;
  }

  /**
   * Seat selection receives AuthManager under the member name Auth and NetworkManager under
   * Network.
   */
  private SeatSelectPresenter injectSeatSelectPresenter(SeatSelectPresenter instance) {
    SeatSelectPresenter_MembersInjector.injectApi(instance, provideApiManagerProvider.get());
    SeatSelectPresenter_MembersInjector.injectAuth(instance, provideAuthManagerProvider.get());
    SeatSelectPresenter_MembersInjector.injectNetwork(instance, provideNetworkManagerProvider.get());
    SeatSelectPresenter_MembersInjector.injectStorage(instance, provideStorageProvider.get());
    SeatSelectPresenter_MembersInjector.injectEventStream(instance, provideEventStreamProvider.get());
    SeatSelectPresenter_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    return instance;
  }

  /**
   * The concession scanner needs Api, Auth and CinemaInfoProvider.
   */
  private ConcessionScannerPresenter injectConcessionScannerPresenter(ConcessionScannerPresenter instance) {
    ConcessionScannerPresenter_MembersInjector.injectApi(instance, provideApiManagerProvider.get());
    ConcessionScannerPresenter_MembersInjector.injectAuth(instance, provideAuthManagerProvider.get());
    ConcessionScannerPresenter_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    return instance;
  }

  /**
   * The extensive statistics presenter needs only CinemaInfoProvider.
   */
  private ExtensiveStatsPresenter injectExtensiveStatsPresenter(ExtensiveStatsPresenter instance) {
    ExtensiveStatsPresenter_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    return instance;
  }

  /**
   * The statistics presenter needs EventStream and CinemaInfoProvider.
   */
  private StatisticsPresenter injectStatisticsPresenter(StatisticsPresenter instance) {
    StatisticsPresenter_MembersInjector.injectEventStream(instance, provideEventStreamProvider.get());
    StatisticsPresenter_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    return instance;
  }

  /**
   * TheatreView needs only CinemaInfoProvider.
   */
  private TheatreView injectTheatreView(TheatreView instance) {
    TheatreView_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    return instance;
  }

  /**
   * PerformanceView needs only the rule provider.
   */
  private PerformanceView injectPerformanceView(PerformanceView instance) {
    PerformanceView_MembersInjector.injectCinemaRuleProvider(instance, provideCinemaRuleProvider.get());
    return instance;
  }

  /**
   * The Login dialog gets the same four bindings, in the same order, as LoginPresenter.
   */
  private Login injectLogin(Login instance) {
    Login_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
    Login_MembersInjector.injectSchedulers(instance, provideSchedulersProvider.get());
    Login_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    Login_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    return instance;
  }

  /**
   * DeleteAccount uses the same four bindings as Login.
   */
  private DeleteAccount injectDeleteAccount(DeleteAccount instance) {
    DeleteAccount_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
    DeleteAccount_MembersInjector.injectSchedulers(instance, provideSchedulersProvider.get());
    DeleteAccount_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    DeleteAccount_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    return instance;
  }

  /**
   * ResetPassword is like Login but without CinemaInfoProvider.
   */
  private ResetPassword injectResetPassword(ResetPassword instance) {
    ResetPassword_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
    ResetPassword_MembersInjector.injectSchedulers(instance, provideSchedulersProvider.get());
    ResetPassword_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    return instance;
  }

  /**
   * SendPush needs only Storage.
   */
  private SendPush injectSendPush(SendPush instance) {
    SendPush_MembersInjector.injectStorage(instance, provideStorageProvider.get());
    return instance;
  }

  /**
   * SendCrashReport receives Storage and the Logger, whose own binding is built from that same
   * Storage provider.
   */
  private SendCrashReport injectSendCrashReport(SendCrashReport instance) {
    SendCrashReport_MembersInjector.injectStorage(instance, provideStorageProvider.get());
    SendCrashReport_MembersInjector.injectLogger(instance, provideLogInitializerProvider.get());
    return instance;
  }

  /**
   * AccountNotVerified adds NetworkManager to the API, schedulers and auth trio.
   */
  private AccountNotVerified injectAccountNotVerified(AccountNotVerified instance) {
    AccountNotVerified_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
    AccountNotVerified_MembersInjector.injectSchedulers(instance, provideSchedulersProvider.get());
    AccountNotVerified_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    AccountNotVerified_MembersInjector.injectNetworkManager(instance, provideNetworkManagerProvider.get());
    return instance;
  }

  /**
   * CustomerCardAttach gets the API, schedulers and auth trio.
   */
  private CustomerCardAttach injectCustomerCardAttach(CustomerCardAttach instance) {
    CustomerCardAttach_MembersInjector.injectApiManager(instance, provideApiManagerProvider.get());
    CustomerCardAttach_MembersInjector.injectSchedulers(instance, provideSchedulersProvider.get());
    CustomerCardAttach_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    return instance;
  }

  /**
   * CustomerCardDeposit needs only CinemaInfoProvider.
   */
  private CustomerCardDeposit injectCustomerCardDeposit(CustomerCardDeposit instance) {
    CustomerCardDeposit_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    return instance;
  }

  /**
   * OldSeatChoiceFragment gets the base fragment members, then its own.
   */
  private OldSeatChoiceFragment injectOldSeatChoiceFragment(OldSeatChoiceFragment instance) {
    BaseFragment_MembersInjector.injectLogger(instance, provideLogInitializerProvider.get());
    BaseFragment_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    // This second CinemaInfoProvider call fills OldSeatChoiceFragment's own member. It receives
    // the same cached object as the BaseFragment member set two lines above.
    OldSeatChoiceFragment_MembersInjector.injectCinemaInfoProvider(instance, provideCinemaInfoProvider.get());
    return instance;
  }

  /**
   * Holds one slot per module. Only appModule has a setter, so every other slot is filled in
   * build() with its module's no-argument constructor.
   */
  public static final class Builder {
    /**
     * Required slot: build() refuses to continue while this is still null.
     */
    private AppModule appModule;

    private PresenterModule presenterModule;

    private RxModule rxModule;

    private StorageModule storageModule;

    private ApiModule apiModule;

    private NetworkModule networkModule;

    private SslModule sslModule;

    private EventModule eventModule;

    private TimeModule timeModule;

    private CinemaModule cinemaModule;

    private ImageModule imageModule;

    private AuthModule authModule;

    private FeatureModule featureModule;

    private WearableModule wearableModule;

    private NotifyModule notifyModule;

    private ShortcutsModule shortcutsModule;

    private TrailerModule trailerModule;

    private ShareModule shareModule;

    private LocationModule locationModule;

    private FlavorDeepLinkModule flavorDeepLinkModule;

    private FlavorCinemaRuleModule flavorCinemaRuleModule;

    private FlavorRouterModule flavorRouterModule;

    private FlavorDrawerModule flavorDrawerModule;

    private ReleaseLogModule releaseLogModule;

    /**
     * Private, so a Builder can only be obtained through DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Checks the required AppModule, fills every other slot with a default module, and constructs
     * the component. Defaults are stored back into the builder, so calling build() twice reuses
     * those module objects but yields two components, each with its own cached singletons; for
     * example, two calls lead to two separate Storage instances, one per component.
     */
    public AppComponent build() {
      // Throws IllegalStateException when appModule(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // With no setters for these slots, each null check is true on the first build(). On a later
      // build() it is false, and the module created earlier is reused.
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (rxModule == null) {
        this.rxModule = new RxModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (sslModule == null) {
        this.sslModule = new SslModule();
      }
      if (eventModule == null) {
        this.eventModule = new EventModule();
      }
      if (timeModule == null) {
        this.timeModule = new TimeModule();
      }
      if (cinemaModule == null) {
        this.cinemaModule = new CinemaModule();
      }
      if (imageModule == null) {
        this.imageModule = new ImageModule();
      }
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      if (featureModule == null) {
        this.featureModule = new FeatureModule();
      }
      if (wearableModule == null) {
        this.wearableModule = new WearableModule();
      }
      if (notifyModule == null) {
        this.notifyModule = new NotifyModule();
      }
      if (shortcutsModule == null) {
        this.shortcutsModule = new ShortcutsModule();
      }
      if (trailerModule == null) {
        this.trailerModule = new TrailerModule();
      }
      if (shareModule == null) {
        this.shareModule = new ShareModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (flavorDeepLinkModule == null) {
        this.flavorDeepLinkModule = new FlavorDeepLinkModule();
      }
      if (flavorCinemaRuleModule == null) {
        this.flavorCinemaRuleModule = new FlavorCinemaRuleModule();
      }
      if (flavorRouterModule == null) {
        this.flavorRouterModule = new FlavorRouterModule();
      }
      if (flavorDrawerModule == null) {
        this.flavorDrawerModule = new FlavorDrawerModule();
      }
      if (releaseLogModule == null) {
        this.releaseLogModule = new ReleaseLogModule();
      }
      // Argument order must match the constructor's parameter list. All 24 module types differ, so
      // swapping any two arguments would not compile.
      return new DaggerAppComponent(appModule, presenterModule, rxModule, storageModule, apiModule, networkModule, sslModule, eventModule, timeModule, cinemaModule, imageModule, authModule, featureModule, wearableModule, notifyModule, shortcutsModule, trailerModule, shareModule, locationModule, flavorDeepLinkModule, flavorCinemaRuleModule, flavorRouterModule, flavorDrawerModule, releaseLogModule);
    }

    /**
     * Stores the required module and returns this builder, so calls can be chained into build().
     */
    public Builder appModule(AppModule appModule) {
      // A null argument throws NullPointerException immediately instead of leaving the failure for
      // build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
