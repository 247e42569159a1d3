/*
 * Contract for the questions the app asks about the current build and device. These cover
 * reservations, calendar and passbook export, ticket display options, wearable sending and the
 * recommended passbook resolution.
 */
package com.bravenix.pmkino3.controllers.feature;

import com.bravenix.pmkino3.models.PassbookResolution;

public interface FeatureManager {

    boolean isMultiCinemaApp();

    boolean canAdminReserve();

    boolean canDeleteReservationsLater();

    boolean canDisplayMovieFilters();

    boolean canExportCalendar();

    boolean canExportPassbook();

    boolean canViewReservedSeatsOnTickets();

    PassbookResolution recommendedPassbookResolution();

    boolean canSendToWearable();

    boolean showTheaterID();

    boolean showsBarCodeOnTicket();
}
