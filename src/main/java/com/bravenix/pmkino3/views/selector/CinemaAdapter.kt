/*
 * Lists cinemas, showing each row's name and, when both the user's and the cinema's locations are
 * known, its distance. The adapter creates one holder type for every row. Holders read the
 * adapter's shared location only when a row is bound, so a location set later shows only on rows
 * bound after it.
 */
package com.bravenix.pmkino3.views.selector

import android.location.Location
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView

import com.bravenix.pmkino3.models.Cinema
import com.bravenix.pmkino3.utils.KinoUtil
import com.bravenix.pmkino3.utils.Views
import com.bravenix.ui.model.RvBaseAdapter
import com.bravenix.ui.model.RvBaseHolder

import de.eifelkinopruem.android.R

class CinemaAdapter : RvBaseAdapter<Cinema>() {
    /**
     * While this is null, every bound row gets an empty distance text, and that view is hidden.
     */
    internal var location: Location? = null

    override fun createViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup, viewType: Int): RvBaseHolder<Cinema> {
        return CinemaHolder(layoutInflater, viewGroup)
    }

    inner class CinemaHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup)
        : RvBaseHolder<Cinema>(layoutInflater, viewGroup, R.layout.list_cinema_item) {

        @BindView(R.id.tv_name) lateinit var tvName: TextView
        @BindView(R.id.tv_distance) lateinit var tvDistance: TextView

        override fun onBindItem(cinema: Cinema) {
            val userLocation = this@CinemaAdapter.location
            val text = if (userLocation == null || cinema.location == null) ""
            else KinoUtil.toDistanceString(cinema.location!!.getDistance(userLocation).toDouble())

            // A blank distance string means a location is missing, so the view is hidden instead
            // of shown empty.
            Views.setVisibleOrGoneIf(tvDistance, text.isNotBlank())
            tvDistance.text = text

            val name = cinema.name
            tvName.text = name
        }
    }
}
