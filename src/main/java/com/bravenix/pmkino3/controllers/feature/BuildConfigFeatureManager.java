/*
 * Fixed feature switches for a single-cinema build. Most answers are constants. Passbook export
 * depends on whether Export reports the device can handle passbooks. The suggested passbook
 * resolution follows the device year class, which is read once at construction.
 */
package com.bravenix.pmkino3.controllers.feature;

import com.facebook.device.yearclass.YearClass;
import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.models.PassbookResolution;
import com.bravenix.pmkino3.utils.Export;

final class BuildConfigFeatureManager implements FeatureManager {

    private final Pmkino3App app;
    private final int yearClass;

    public BuildConfigFeatureManager(Pmkino3App app) {
        this.app = app;
        // Stored here so every recommendedPassbookResolution call reuses the same value instead of
        // querying YearClass again.
        yearClass = YearClass.get(app);
    }

    @Override
    public boolean canExportCalendar() {
        return false;
    }

    @Override
    public boolean canExportPassbook() {
        return Export.canHandlePassbook(app);
    }

    @Override
    public boolean showsBarCodeOnTicket() {
        return true;
    }

    @Override
    public boolean canSendToWearable() {
        return false;
    }

    @Override
    public boolean canDisplayMovieFilters() {
        return false;
    }

    @Override
    public boolean canViewReservedSeatsOnTickets() {
        return true;
    }

    @Override
    public PassbookResolution recommendedPassbookResolution() {
        // Example: a device rated 2012 fails this test and passes the next, so it gets X2. A
        // device rated 2010 or older gets X1, and anything above 2013 gets X3.
        if (yearClass <= YearClass.CLASS_2010) {
            return PassbookResolution.X1;
        } else if (yearClass <= YearClass.CLASS_2013) {
            return PassbookResolution.X2;
        }
        return PassbookResolution.X3;
    }

    @Override
    public boolean canAdminReserve() {
        return true;
    }

    @Override
    public boolean isMultiCinemaApp() {
        return false;
    }

    @Override
    public boolean canDeleteReservationsLater() {
        return true;
    }

    @Override
    public boolean showTheaterID() {
        return true;
    }
}
