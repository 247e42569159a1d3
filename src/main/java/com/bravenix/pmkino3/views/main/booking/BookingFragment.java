package com.bravenix.pmkino3.views.main.booking;

import com.bravenix.pmkino3.models.mvp.Presenter;
import com.bravenix.pmkino3.views.base.MvpFragment;

/**
 * base of the booking fragments; the subclasses implement {@link BookingView} themselves
 */
public abstract class BookingFragment<V extends BookingView, P extends Presenter<V>> extends MvpFragment<V, P> {
}
