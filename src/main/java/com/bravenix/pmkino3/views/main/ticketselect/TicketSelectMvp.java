package com.bravenix.pmkino3.views.main.ticketselect;

import com.bravenix.pmkino3.models.mvp.MvpView;

/**
 * The view adds nothing to MvpView, and there is no presenter.
 */
public interface TicketSelectMvp {
	interface View extends MvpView {
	}
}
