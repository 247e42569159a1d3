/*
 * Lets the user pick a cinema from a list and a map, with both ordered by distance once a device
 * location is known. The presenter drives the screen through the view callbacks: it loads the
 * cinemas, pushes location updates and reports the chosen cinema, which opens the main screen as a
 * fresh task. Each resume re-runs setup and, unless the user has just refused, asks again for
 * location permission and location settings. The two skip flags hold those refusals until the
 * activity stops. Every lifecycle event is passed on to the map delegate so the embedded map stays
 * in step.
 */
package com.bravenix.pmkino3.views.selector

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.BindDimen
import butterknife.BindView

import com.annimon.stream.Collectors
import com.annimon.stream.Optional
import com.annimon.stream.Stream
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.bravenix.pmkino3.functions.Action0
import com.bravenix.pmkino3.functions.Action1
import com.bravenix.pmkino3.models.Cinema
import com.bravenix.pmkino3.models.exception.GoogleApiException
import com.bravenix.pmkino3.models.map.MapDelegate
import com.bravenix.pmkino3.ui.dialog.Dialogs
import com.bravenix.pmkino3.utils.KinoUtil
import com.bravenix.pmkino3.utils.LibraryUtil
import com.bravenix.pmkino3.views.base.MvpActivity
import com.bravenix.pmkino3.views.main.MainActivity
import com.bravenix.ui.Rv
import com.bravenix.ui.model.RvBaseAdapter
import com.bravenix.ui.model.RvBaseHolder
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import de.eifelkinopruem.android.R

import timber.log.Timber

class SelectorActivity : MvpActivity<SelectorMvp.View, SelectorMvp.Presenter>(), SelectorMvp.View {
    @JvmField @BindView(R.id.rv_cinemas) var rvCinemas: Rv? = null

    @JvmField @BindView(R.id.progressbar) var progressBar: ProgressBar? = null

    @JvmField @BindView(R.id.mapview) var mapView: MapView? = null

    // set by SelectorActivity$$ExtraInjector from the "force_choice" extra
    @JvmField var forceChoice: Boolean? = null

    @JvmField @BindDimen(R.dimen.map_padding) var mapPadding: Int = 0

    private var adapter: CinemaAdapter? = null

    private var mapDelegate: MapDelegate? = null

    /**
     * Built on each cinema load and read by the map callbacks, so it is null until the first load
     * arrives.
     */
    private var interaction: SelectorMapInteraction? = null

    /**
     * Wraps the same interaction so that onDestroyed can release it only when a load has created
     * one.
     */
    private var mapInteraction: Optional<SelectorMapInteraction> = Optional.empty()

    private var currentLocation: Location? = null

    /**
     * Set when the permission request is denied or dismissed, and cleared in onStop, so onResume
     * does not prompt again while the screen stays visible.
     */
    private var skipLocPermissionDialog: Boolean = false

    private var skipLocSettingsDialog: Boolean = false

    /**
     * Request codes for the location-settings check and the permission request, matched in the two
     * result callbacks.
     */
    companion object {
        private const val REQUEST_CHECK_SETTINGS = 1
        private const val REQUEST_LOCATION_PERMISSION = 2
    }

    override fun createPresenter(): SelectorMvp.Presenter = SelectorPresenter()

    override fun getLayoutResId(): Int = R.layout.activity_selector

    override fun onCreate(bundle: Bundle?) {
        super<MvpActivity>.onCreate(bundle)

        adapter = CinemaAdapter()

        rvCinemas?.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        rvCinemas?.setAdapter(adapter)
        adapter?.setOnItemClickListener(object: RvBaseAdapter.OnItemClickListener<Cinema> {
            override fun onItemClick(holder: RvBaseHolder<Cinema>, cinema: Cinema) {
                this@SelectorActivity.onCinemaClicked(holder, cinema)
            }
        })

        // A divider colour of 0 is fully transparent, so the divider only adds spacing between
        // rows.
        rvCinemas?.addItemDecoration(HorizontalDividerItemDecoration.Builder(this)
                .size(resources.getDimensionPixelSize(R.dimen.selector_list_item_divider))
                .color(0)
                .build())

        // The saved bundle is handed to the delegate so the map can restore its state, and the
        // layout must contain the map view or this line throws.
        mapDelegate = MapDelegate(mapView!!, bundle)
    }

    override fun onResume() {
        super<MvpActivity>.onResume()

        if (mapDelegate != null) mapDelegate!!.onResume()

        // Runs on every resume, not only the first, with a missing extra treated as false.
        getPresenter().requestSetup(forceChoice ?: false)

        // A silent check shows no permission dialog here, and the last known location is fetched
        // only if both permissions are already granted.
        if (permissionLocationGranted(true)) {
            presenter?.requestLastLocation()
        }

        if (!skipLocSettingsDialog && !skipLocPermissionDialog) {
            prepareAndInitLocation()
        }
    }

    override fun onPause() {
        super<MvpActivity>.onPause()
        if (mapDelegate != null) mapDelegate!!.onPause()
    }

    override fun onStop() {
        super<MvpActivity>.onStop()
        skipLocSettingsDialog = false
        skipLocPermissionDialog = false
    }

    override fun onDestroyed() {
        super<MvpActivity>.onDestroyed()
        if (mapDelegate != null) mapDelegate!!.onDestroy()
        if (mapInteraction.isPresent) mapInteraction.get().destroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super<MvpActivity>.onSaveInstanceState(outState)
        if (mapDelegate != null) mapDelegate!!.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super<MvpActivity>.onLowMemory()
        if (mapDelegate != null) mapDelegate!!.onLowMemory()
    }

    override fun onActivityResult(request: Int, result: Int, data: Intent?) {
        // On return from the settings dialog this runs before onResume, so a cancel sets the flag
        // in time to stop onResume from reopening the same dialog.
        if (request == REQUEST_CHECK_SETTINGS) {
            Timber.d("onActivityResult -> REQUEST_CHECK_SETTINGS: request=$request result=$result data=$data")
            if (result == Activity.RESULT_CANCELED) {
                skipLocSettingsDialog = true
            }
        }

        super<MvpActivity>.onActivityResult(request, result, data)

        if (mapDelegate != null) mapDelegate!!.onActivityResult(request, result, data)
    }

    private fun onCinemaClicked(holder: RvBaseHolder<Cinema>, cinema: Cinema) {
        presenter.select(cinema)
    }

    override fun showLoading() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar?.visibility = View.GONE
    }

    override fun onCinemasLoaded(cinemas: List<Cinema>) {
        // sort by location and show in list
        val adjustedList = if (currentLocation != null) sortByLocation(cinemas) else cinemas
        adapter?.setItems(adjustedList)

        // configure the map interaction
        interaction = SelectorMapInteraction(adjustedList, currentLocation, object : Action1<Cinema> {
            override fun call(cinema: Cinema) {
                presenter.select(cinema)
            }
        })
        // A new interaction replaces any earlier one, and the map is configured again with the new
        // list once it is ready. If the map cannot be provided, the map view is hidden and the
        // list still works.
        mapInteraction = Optional.of(interaction)
        mapDelegate?.getMapAsync(object: OnMapReadyCallback {
            override fun onMapReady(map: GoogleMap) {
                interaction?.configure(this@SelectorActivity, map)
            }
        }, object : Action1<GoogleApiException> {
            override fun call(e: GoogleApiException) {
                mapView?.visibility = View.GONE
            }
        })
    }

    override fun onErrorCinemas(t: Throwable) {
        LibraryUtil.shortToast(this, t.message.orEmpty())
    }

    override fun onErrorNetworkRequired(t: Throwable) {
        Dialogs.networkRequired(this, R.string.dialog_nonetwork_general).show()
    }

    override fun onCinemaSelected(cinema: Cinema, switching: Boolean) {
        val mainActivity = Intent(this, MainActivity::class.java)
        // Clearing the task makes the main screen the only activity left, and finish() removes
        // this selector as well.
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        mainActivity.putExtra("cinema_switched", switching)
        startActivity(mainActivity)
        finish()
    }

    override fun onLocationUpdated(location: Location?) {
        currentLocation = location

        // A null location is still stored, so a later cinema load will not sort, but the current
        // list and map are left as they are.
        if (currentLocation != null) {
            // Re-sorts the items already shown, so an update that arrives before the cinemas are
            // loaded sorts an empty list.
            adapter?.setItems(sortByLocation(adapter!!.items))
            adapter?.location = currentLocation
            adapter?.notifyDataSetChanged()

            mapDelegate?.getMapAsync(object : OnMapReadyCallback {
                override fun onMapReady(map: GoogleMap) {
                    // If no cinemas have loaded yet the interaction is null and the map is not
                    // updated.
                    interaction?.updateLocation(this@SelectorActivity, currentLocation)
                }
            }, object : Action1<GoogleApiException> {
                override fun call(e: GoogleApiException) {
                    mapView?.visibility = View.GONE
                }
            })
        }

        Timber.d(String.format("Location updated: $location"))
    }

    override fun onErrorLocation() {
        LibraryUtil.shortToast(this, R.string.toast_info_nolocation_general)
    }

    /**
     * Cinemas without a location get Float.MAX_VALUE and sort last. For example, distances 5, none
     * and 2 sort to 2, 5, none.
     */
    private fun sortByLocation(list: List<Cinema>): List<Cinema> {
        return Stream.of(list)
                .sortBy { it.location?.getDistance(currentLocation) ?: Float.MAX_VALUE }
                .toList()
    }

    /**
     * Location updates are requested only after three gates pass: permission, which may open the
     * permission dialog, Play Services availability, and the location-enabled check. That check
     * uses the same request code that onActivityResult handles.
     */
    private fun prepareAndInitLocation() {
        if (permissionLocationGranted() && KinoUtil.checkGooglePlayServiceAvailable(this)) {
            KinoUtil.checkLocationEnabled(this, REQUEST_CHECK_SETTINGS, object: Action0 {
                override fun call() {
                    presenter.requestLocationUpdate()
                }
            })
        }
    }

    /**
     * Returns true only when both coarse and fine location are granted. Unless silent, it requests
     * just the permissions that are missing.
     */
    private fun permissionLocationGranted(silent: Boolean = false): Boolean {
        val missingPermissions = Stream.of(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }.collect(Collectors.toList())

        if (missingPermissions.isEmpty()) {
            return true
        }

        if (!silent) {
            ActivityCompat.requestPermissions(this, missingPermissions.toTypedArray(), REQUEST_LOCATION_PERMISSION)
        }

        return false
    }

    override fun onRequestPermissionsResult(request: Int, permissions: Array<String>, grantResults: IntArray) {
        super<MvpActivity>.onRequestPermissionsResult(request, permissions, grantResults)

        // Only the first result is checked, for any request code. An empty result means the
        // request was interrupted, and it is treated the same as a denial.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            skipLocPermissionDialog = true
        }
    }
}
