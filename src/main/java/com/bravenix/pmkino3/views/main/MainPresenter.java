/*
 * Presenter for the main screen that keeps the last known movie list and drawer contents, and
 * pushes drawer updates and server alerts to the view. After injection in onCreateComponent it
 * subscribes to the event stream. Each AlertReceived opens an alert dialog, and movie, login,
 * cinema-info and alert events all trigger a drawer rebuild. requestServerInfoUpdate refreshes the
 * cinema from the server at most once an hour while connected. A refreshed cinema that carries an
 * alert is emitted back as AlertReceived, which leads to the dialog. All subscriptions share one
 * CompositeDisposable that is cleared in onDestroy.
 */
package com.bravenix.pmkino3.views.main;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.drawer.DrawerItemProvider;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.network.NetworkManager;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.drawer.DrawerContents;
import com.bravenix.pmkino3.models.event.AlertReceived;
import com.bravenix.pmkino3.models.event.CinemaInfoUpdated;
import com.bravenix.pmkino3.models.event.LoginStateChanged;
import com.bravenix.pmkino3.models.event.MoviesObtained;
import com.bravenix.pmkino3.models.mvp.AppPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import lombok.val;

import org.threeten.bp.ZonedDateTime;

import timber.log.Timber;

final public class MainPresenter extends AppPresenter<MainMvp.View> implements MainMvp.Presenter {

	/**
	 * Both fields hold a CinemaInfoProvider: cip drives the server refresh, and cinemaInfoProvider
	 * supplies the cinema when building drawer items.
	 */
	@Inject CinemaInfoProvider cip;
	@Inject CinemaInfoProvider cinemaInfoProvider;
	@Inject DrawerItemProvider drawerItemProvider;
	@Inject EventStream eventStream;
	@Inject NetworkManager nm;

	/**
	 * Last non-null movie list. Events without movies reuse it, and it stays null until one
	 * arrives.
	 */
	private List<Movie> movies;
	/**
	 * Latest drawer built for the view; clicks are ignored until it is set.
	 */
	private DrawerContents drawerContents;
	/**
	 * Time of the last successful cinema refresh. It is null until the first refresh, which lets
	 * the next update run.
	 */
	ZonedDateTime cinemaInfoRefreshed;

	private final CompositeDisposable subscriptions = new CompositeDisposable();


	@Override
	public void onCreateComponent(@NonNull AppComponent component) {
		super.onCreateComponent(component);
		component.inject(this);

		subscriptions.add(eventStream.only(AlertReceived.class)
												.subscribe(
													alert -> getView().showAlertDialog(alert.getAlert(), alert.getCinema()),
													e -> Timber.e(e, "oh je.")
												));

		subscriptions.add(eventStream.only(MoviesObtained.class, LoginStateChanged.class, CinemaInfoUpdated.class, AlertReceived.class)
												.map(event -> {
													if (event instanceof MoviesObtained) {
														return Optional.ofNullable(((MoviesObtained) event).getMovies());

													} else if (event instanceof LoginStateChanged) {
														return Optional.ofNullable(movies);

													} else if (event instanceof CinemaInfoUpdated) {
														return Optional.ofNullable(movies);

													} else if (event instanceof AlertReceived) {
														return Optional.ofNullable(movies);
													}
													throw new RuntimeException("unsupported event for MainPresenter: " + event);
												})
												.subscribe(
													this::requestDrawerItems,
													e -> Timber.e(e, "oh je.")
												)
		);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// clear disposes every subscription but keeps the container usable for later adds.
		subscriptions.clear();
	}

	@Override
	public void requestInitialScreen() {
		getView().gotoMovieList();
	}

	@Override
	public void requestDrawerItems() {
		requestDrawerItems(Optional.ofNullable(movies));
	}

	@Override
	public void handleDrawerItemClick(MenuItem item) {
		if (drawerContents == null) {
			return;
		}

		// For example, group 1 with id 2 selects child 2 of element 1. A plain element has no
		// children, so its group id alone picks it. A child id past the end of the children list
		// selects nothing.
		int groupId = item.getGroupId();
		int childId = item.getItemId();

		val children = drawerContents.childrenOfGroupAt(item.getGroupId());
		if (children.isEmpty()) {
			getView().onDrawerItemSelected(drawerContents.ElementAt(groupId));

		} else if (childId < children.size()) {
			getView().onDrawerItemSelected(children.get(childId));
		}
	}

	@Override
	public void requestServerInfoUpdate() {
		if (nm.isConnected()) {
			// For example, after a refresh at 10:00, a call at 10:59 does nothing and a call at
			// 11:01 refreshes.
			if (cinemaInfoRefreshed == null || cinemaInfoRefreshed.plusHours(1).isBefore(ZonedDateTime.now())) {
				// The refresh becomes a Single of the current cinema, delivered three seconds
				// after completion.
				subscriptions.add(cip.refreshCinemaFromServer()
												.toSingle(() -> cip.getCinema())
												.delay(3, TimeUnit.SECONDS)
												.compose(asyncSingle())
												.subscribe(
													this::cinemaInfoRefreshed,
													e -> Timber.e(e, "Error while update cinema.json")
												));
			}
		}
	}

	private void requestDrawerItems(Optional<List<Movie>> moviesMaybe) {
		// An empty Optional keeps the cached movies, so the cache is only ever replaced by a
		// non-null list.
		movies = moviesMaybe.orElse(movies);
		// get() needs a cinema to be present. The result reaches the view only while it is
		// attached, and it is cached for click handling.
		subscriptions.add(drawerItemProvider.createContent(cinemaInfoProvider.getCinema().get(), movies)
												.compose(asyncSingle())
												.toMaybe()
												.compose(ifViewAttached())
												.subscribe(
													drawerContents -> {
														this.drawerContents = drawerContents;
														getView().onDrawerContentsUpdated(drawerContents);
													},
													e -> Timber.e(e, "Oh oh :(")
												));
	}


	private void cinemaInfoRefreshed(Optional<Cinema> cinemaMaybe) {
		cinemaMaybe.executeIfPresent(cinema -> {
			// The timestamp is set only when a cinema came back, so an empty result leaves the
			// hourly check open for the next call.
			cinemaInfoRefreshed = ZonedDateTime.now();

			val alert = cinema.getAlert();
			if (alert != null) {
				Timber.d("Cinema alert received from server: " + cinema.toString());
				eventStream.emit(new AlertReceived(cinema.getAlert(), cinema));
			}
		});
	}
}
