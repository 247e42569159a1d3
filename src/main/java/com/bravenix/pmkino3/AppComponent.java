/*
 * Declares what the object graph hands out and which objects it can fill. Each method that returns
 * a value gives one service from the graph. Each void inject method sets the @Inject members of an
 * object the caller has already created. App calls the service methods in a fixed order in
 * onCreate to set up time, crash handling and the device message handler. Through MvpGraph, this
 * graph also gives schedulers, storage and the image loader.
 */
package com.bravenix.pmkino3;

import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.image.ImageLoader;
import com.bravenix.pmkino3.controllers.log.Logger;
import com.bravenix.pmkino3.controllers.log.PmkinoExceptionHandler;
import com.bravenix.pmkino3.controllers.presenter.PresenterPool;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.controllers.time.ClockProvider;
import com.bravenix.pmkino3.controllers.time.TimeInitializer;
import com.bravenix.pmkino3.interfaces.notify.PushManager;
import com.bravenix.pmkino3.interfaces.wearable.DeviceMessageHandler;
import com.bravenix.pmkino3.ui.PerformanceView;
import com.bravenix.pmkino3.ui.TheatreView;
import com.bravenix.pmkino3.ui.dialog.AccountNotVerified;
import com.bravenix.pmkino3.ui.dialog.CustomerCardAttach;
import com.bravenix.pmkino3.ui.dialog.CustomerCardDeposit;
import com.bravenix.pmkino3.ui.dialog.DeleteAccount;
import com.bravenix.pmkino3.ui.dialog.Login;
import com.bravenix.pmkino3.ui.dialog.ResetPassword;
import com.bravenix.pmkino3.ui.dialog.SendCrashReport;
import com.bravenix.pmkino3.ui.dialog.SendPush;
import com.bravenix.pmkino3.ui.dialog.ServerAlert;
import com.bravenix.pmkino3.views.StartActivity;
import com.bravenix.pmkino3.views.base.BaseActivity;
import com.bravenix.pmkino3.views.base.BaseFragment;
import com.bravenix.pmkino3.views.base.BaseWebFragment;
import com.bravenix.pmkino3.views.deeplinks.DeepLinkActivity;
import com.bravenix.pmkino3.views.main.MainPresenter;
import com.bravenix.pmkino3.views.main.booking.assigned.AssignedBookingPresenter;
import com.bravenix.pmkino3.views.main.booking.selected.SelectedBookingPresenter;
import com.bravenix.pmkino3.views.main.booking.view.ShowSeatsPresenter;
import com.bravenix.pmkino3.views.main.concession.scan.ConcessionScannerPresenter;
import com.bravenix.pmkino3.views.main.concession.seat.SeatSelectPresenter;
import com.bravenix.pmkino3.views.main.confirm.ConfirmPresenter;
import com.bravenix.pmkino3.views.main.customercard.CustomerCardPresenter;
import com.bravenix.pmkino3.views.main.info.InfoActivity;
import com.bravenix.pmkino3.views.main.info.InfoPresenter;
import com.bravenix.pmkino3.views.main.movielist.MovieListFragment;
import com.bravenix.pmkino3.views.main.movielist.MovieListPresenter;
import com.bravenix.pmkino3.views.main.profile.ProfilePresenter;
import com.bravenix.pmkino3.views.main.profile.signedin.UserPresenter;
import com.bravenix.pmkino3.views.main.profile.signedout.LoginPresenter;
import com.bravenix.pmkino3.views.main.purchase.list.PurchaseListFragment;
import com.bravenix.pmkino3.views.main.purchase.list.PurchaseListPresenter;
import com.bravenix.pmkino3.views.main.purchase.overview.PurchaseOverviewPresenter;
import com.bravenix.pmkino3.views.main.sendpush.SendPushFragment;
import com.bravenix.pmkino3.views.main.sendpush.SendPushPresenter;
import com.bravenix.pmkino3.views.main.settings.SettingsFragment;
import com.bravenix.pmkino3.views.main.ticketselect.OldSeatChoiceFragment;
import com.bravenix.pmkino3.views.onboarding.OnboardingActivity;
import com.bravenix.pmkino3.views.payment.PaymentPresenter;
import com.bravenix.pmkino3.views.payment.webview.WebViewPaymentFragment;
import com.bravenix.pmkino3.views.selector.SelectorPresenter;
import com.bravenix.pmkino3.views.stats.StatisticsPresenter;
import com.bravenix.pmkino3.views.stats.extensive.ExtensiveStatsPresenter;
import com.bravenix.pmkino3.views.stats.sales.SalesStatsPresenter;
import com.bravenix.pmkino3.views.stats.tickets.TicketStatsPresenter;
import com.bravenix.pmkino3.views.trailer.TrailerActivity;

/**
 * The app's object graph: what it injects and what it hands out. {@link DaggerAppComponent} implements it.
 */
public interface AppComponent extends MvpGraph {
	PresenterPool presenterPool();

	Logger logger();

	/**
	 * App calls init on this before inject(App), so the time setup is in place before App's fields
	 * are filled.
	 */
	TimeInitializer timeInitializer();

	/**
	 * App installs this, right after the logger is initialized, as the default handler for
	 * uncaught exceptions on threads that set none of their own.
	 */
	PmkinoExceptionHandler uncaughtExceptionHandler();

	/**
	 * App hands this clock to Time.initialize before injection.
	 */
	ClockProvider clockProvider();

	/**
	 * App uses its injected push manager field, which is destroyed on each cinema switch and bound
	 * again to the new cinema.
	 */
	PushManager pushManager();

	AuthManager authManager();

	/**
	 * App calls init on it as the last setup step before registering the time tick receiver.
	 */
	DeviceMessageHandler messageHandler();

	/**
	 * Holds the chosen cinema and the selector URL that App reads at start.
	 */
	CinemaInfoProvider cinemaInfoProvider();

	/**
	 * App listens here for SwitchCinemas events.
	 */
	EventStream eventStream();

	void inject(BaseWebFragment baseWebFragment);

	void inject(ServerAlert serverAlert);

	void inject(App app);

	void inject(BaseActivity baseActivity);

	void inject(StartActivity startActivity);

	void inject(OnboardingActivity onboardingActivity);

	void inject(InfoActivity infoActivity);

	void inject(DeepLinkActivity deepLinkActivity);

	void inject(TrailerActivity trailerActivity);

	/**
	 * The same rule holds for subclasses of BaseFragment.
	 */
	void inject(BaseFragment baseFragment);

	void inject(MovieListFragment movieListFragment);

	void inject(WebViewPaymentFragment webViewPaymentFragment);

	void inject(SettingsFragment settingsFragment);

	void inject(SendPushFragment sendPushFragment);

	void inject(PurchaseListFragment purchaseListFragment);

	void inject(MainPresenter mainPresenter);

	void inject(MovieListPresenter movieListPresenter);

	void inject(InfoPresenter infoPresenter);

	void inject(ShowSeatsPresenter showSeatsPresenter);

	void inject(SelectedBookingPresenter selectedBookingPresenter);

	void inject(AssignedBookingPresenter assignedBookingPresenter);

	void inject(ConfirmPresenter confirmPresenter);

	void inject(PaymentPresenter paymentPresenter);

	void inject(PurchaseOverviewPresenter purchaseOverviewPresenter);

	void inject(SelectorPresenter selectorPresenter);

	void inject(ProfilePresenter profilePresenter);

	void inject(LoginPresenter loginPresenter);

	void inject(UserPresenter userPresenter);

	void inject(CustomerCardPresenter customerCardPresenter);

	void inject(PurchaseListPresenter purchaseListPresenter);

	void inject(SendPushPresenter sendPushPresenter);

	void inject(TicketStatsPresenter ticketStatsPresenter);

	void inject(SalesStatsPresenter salesStatsPresenter);

	void inject(SeatSelectPresenter seatSelectPresenter);

	void inject(ConcessionScannerPresenter concessionScannerPresenter);

	void inject(ExtensiveStatsPresenter extensiveStatsPresenter);

	void inject(StatisticsPresenter statisticsPresenter);

	/**
	 * Views get their members in the same way, and a view must be passed to inject before it reads
	 * any injected field.
	 */
	void inject(TheatreView theatreView);

	void inject(PerformanceView performanceView);

	void inject(Login login);

	void inject(DeleteAccount deleteAccount);

	void inject(ResetPassword resetPassword);

	void inject(SendPush sendPush);

	void inject(SendCrashReport sendCrashReport);

	void inject(AccountNotVerified accountNotVerified);

	void inject(CustomerCardAttach customerCardAttach);

	void inject(CustomerCardDeposit customerCardDeposit);

	void inject(OldSeatChoiceFragment oldSeatChoiceFragment);
}
