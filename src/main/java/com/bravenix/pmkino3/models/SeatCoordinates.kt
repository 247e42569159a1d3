package com.bravenix.pmkino3.models

/** Position of a seat in the seat plan. */
data class SeatCoordinates(val row: Int, val col: Int)
