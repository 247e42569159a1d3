/*
 * Presenter for the option list; it adds nothing to what AppPresenter already provides.
 */
package com.bravenix.pmkino3.views.payment.optionlist;

import com.bravenix.pmkino3.models.mvp.AppPresenter;

public class OptionListPresenter extends AppPresenter<OptionListMvp.View> implements OptionListMvp.Presenter {
}
