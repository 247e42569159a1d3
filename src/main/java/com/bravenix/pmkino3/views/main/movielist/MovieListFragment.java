/*
 * Runs the movie list screen: all view work goes to a layout strategy picked by device kind and
 * orientation, and user actions and arguments go to a presenter. The presenter answers through the
 * view methods with loading state, filter state and movie lists. Filtered lists feed the recycler
 * adapter, while unfiltered lists, errors and network state go to the layout, toasts or dialogs.
 * Arguments carrying attribute filters or an edit-filters request are handled on start and on
 * argument updates. The one-shot cinema-switch and highlight values are sent to the presenter on
 * start and then cleared.
 */
package com.bravenix.pmkino3.views.main.movielist;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;

import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.rules.CinemaRuleProvider;
import com.bravenix.pmkino3.models.Genre;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.PerformanceAttr;
import com.bravenix.pmkino3.models.TimeRange;
import com.bravenix.pmkino3.ui.dialog.Dialogs;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.views.base.MvpFragment;
import com.bravenix.pmkino3.views.main.info.InfoActivity;
import com.bravenix.pmkino3.views.main.movielist.adapter.RvMovieAdapter;
import com.bravenix.ui.model.RvBaseHolder;

import java.util.List;

import de.eifelkinopruem.android.R;
import timber.log.Timber;

public class MovieListFragment extends MvpFragment<MovieListMvp.View, MovieListMvp.Presenter> implements MovieListMvp.View,
        MovieListScreen {


    /**
     * Created in onCreate, bound to the view in onViewCreated and unbound in onDestroyedView.
     */
    MovieListLayout.Impl interaction;

    /**
     * Filled by the members injector when the app component injects this fragment in
     * onCreateComponent.
     */
    CinemaRuleProvider cinemaRuleProvider;

    RvMovieAdapter adapter;

    /**
     * Set by the extra injector or by onCinemaSwitched, passed to the presenter on the next start,
     * then cleared.
     */
    boolean switchedCinemas;


    /**
     * Passed to the presenter once on start and then reset to 0.
     */
    long highlightMovieId;

    @Override
    public MovieListMvp.Presenter createPresenter() {
        return new MovieListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before the adapter because the adapter takes it; create calls getDeviceKind and
        // getDeviceOrientation on this fragment to pick the implementation.
        interaction = MovieListLayout.create(this);
        adapter = new RvMovieAdapter(TimeRange.TODAY, interaction);
        adapter.setOnItemClickListener(this::onMovieClicked);

    }

    @Override
    protected void onCreateComponent(AppComponent appComponent) {
        super.onCreateComponent(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        interaction.bind(view);
    }

    @Override
    public void onStart() {
        super.onStart();

        applyAttrFilters(getArguments());
        checkShowEditFilters(getArguments());
        // Removing the consumed keys keeps a later start from reapplying the same filters or
        // reopening the edit dialog.
        if (getArguments() != null) {
            getArguments().remove("attrs");
            getArguments().remove("filter_pls");
        }

        // Setup gets the highlight id and switch flag before movies are requested; both are
        // cleared right after, so only this start sees them.
        getPresenter().requestSetup(highlightMovieId, switchedCinemas);
        getPresenter().requestMovies(switchedCinemas);

        // reset flag
        switchedCinemas = false;
        highlightMovieId = 0;
    }

    @Override
    public void onArgumentsUpdated(Bundle args) {
        super.onArgumentsUpdated(args);

        // Unlike onStart, the keys are not removed from the bundle here.
        applyAttrFilters(args);
        checkShowEditFilters(args);
    }

    @Override
    protected void onDestroyedView() {
        super.onDestroyedView();

        interaction.unbind();
    }

    private void onMovieClicked(RvBaseHolder<Movie> viewHolder, Movie movie) {
        selectMovie(movie);
    }

    private void applyAttrFilters(Bundle args) {
        if (args == null) return;
        Parcelable[] attrs = args.getParcelableArray("attrs");
        if (attrs == null) return;

        // The bundle yields plain Parcelables, so the array is converted to the attribute type
        // before it reaches the presenter.
        PerformanceAttr[] filteredAttrs = LibraryUtil.castArray(attrs, PerformanceAttr.class);
        getPresenter().setAttributeFilters(filteredAttrs);
    }

    private void checkShowEditFilters(Bundle args) {
        if (args == null) return;
        if (args.getBoolean("filter_pls", false)) {
            getPresenter().requestEditFilters();
        }
    }

    @Override
    public void onCinemaSwitched() {
        switchedCinemas = true;
    }

    @Override
    public void showLoading() {
        interaction.showLoading();
    }

    @Override
    public void hideLoading() {
        interaction.hideLoading();
    }

    @Override
    public void onTextFilterApplied(String text) {
        interaction.onTextFilterApplied(text);
    }

    @Override
    public void onFiltersApplied(boolean activeTextFilter, List<PerformanceAttr> attrs, List<Genre> genres) {
        interaction.onFiltersApplied(activeTextFilter, attrs, genres);
    }

    @Override
    public void onNoFiltersApplied() {
        interaction.onNoFiltersApplied();
    }

    @Override
    public void onUnfilteredMoviesObtained(List<Movie> movies) {
        interaction.onUnfilteredMoviesObtained(movies);
    }

    @Override
    public void onFilteredMoviesObtained(List<Movie> movies) {
        adapter.setItems(movies);
        // A successful filtered result also tells the layout that the network is available again.
        interaction.onNetworkConnectionAvailable();
    }

    @Override
    public void switchToTimeRange(TimeRange timeRange) {
        interaction.setCurrentTimeRange(timeRange);
    }

    @Override
    public void onMoviesError(Throwable error) {
        Timber.e(error, "movies error");
        LibraryUtil.shortToast(this, error.getMessage());
    }

    @Override
    public void showMovieFilters() {
        interaction.setMovieFiltersShown(true);
    }

    @Override
    public void hideMovieFilters() {
        interaction.setMovieFiltersShown(false);
    }

    @Override
    public void onNetworkConnectionRequired() {
        interaction.onNetworkConnectionMissing();

        // The layout marks the connection as missing first, then a dialog explains it.
        Dialogs.networkRequired(getContext(), R.string.dialog_nonetwork_movielist)
                .show();
    }

    @Override
    public void showEditFiltersWithInitialState(FilterState initialState) {
        // The dialog reports genres first while the presenter takes attributes first, so the
        // lambda swaps the order; clearing all filters goes straight to the presenter.
        Dialogs.composeMovieFilters(
                getContext(),
                initialState.availableGenres,
                initialState.availableAttrs,
                initialState.currentGenres,
                initialState.currentAttrs,
                (genres, performanceAttrs) -> getPresenter().applyFilters(performanceAttrs, genres),
                () -> getPresenter().clearAllFilters())
                .show();
    }

    @Override
    public void selectMovie(Movie movie) {
        // The intent carries the movie together with the time range currently shown by the layout.
        startActivity(InfoActivity.newIntent(getContext(), movie, interaction.getCurrentTimeRange()));
    }


    @Override
    public CinemaRuleProvider getCinemaRuleProvider() {
        return cinemaRuleProvider;
    }

    @Override
    public RvMovieAdapter getRecyclerViewAdapter() {
        return adapter;
    }


    //
    //
    // MovieListScreen impl
    //
    //

    @Override
    public Kind getDeviceKind() {
        // Together with getDeviceOrientation, this decides which layout MovieListLayout.create
        // returns.
        return isTablet() ? Kind.TABLET : Kind.PHONE;
    }

    @Override
    public Orientation getDeviceOrientation() {
        return isLandscape() ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
    }

    @Override
    public Window getWindow() {
        return getActivity().getWindow();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_list_movies;
    }

}
