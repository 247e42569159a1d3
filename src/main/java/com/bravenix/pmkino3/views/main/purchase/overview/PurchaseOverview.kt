/*
 * Bundles a purchase with its ticket details, an optional QR code and calendar entry, and flags
 * for passbook export, wearable connection and concession services into one value.
 */
package com.bravenix.pmkino3.views.main.purchase.overview

import com.bravenix.pmkino3.models.CalendarEntry
import com.bravenix.pmkino3.models.Purchase
import com.bravenix.pmkino3.models.TicketInfo

data class PurchaseOverview(
        val purchase: Purchase,
        val ticketInfo: TicketInfo,
        val qrCode: String?,
        val calendarEntry: CalendarEntry?,
        val isExportPassbook: Boolean,
        private val isWearableConnected: Boolean,
        val isConcessionFastLane: Boolean,
        val isConcessionSeatDelivery: Boolean
)
