package com.bravenix.pmkino3.views.main.info;

import android.content.Context;

import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.TimeRange;
import com.bravenix.pmkino3.models.mvp.Presenter;

import org.threeten.bp.LocalDate;

public interface InfoMvp$Presenter extends Presenter<InfoMvp$View> {

    void setArguments(Movie movie, TimeRange timeRange, LocalDate date);

    void requestUpdate();

    void requestTrailerPlayback();

    void requestShareIntent(Context context);

    void requestStartReservation(Movie movie, Performance performance);
}
