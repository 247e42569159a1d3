package com.bravenix.pmkino3.views.payment.optionlist;

import com.bravenix.pmkino3.models.mvp.Presenter;

public interface OptionListMvp$Presenter extends Presenter<OptionListMvp$View> {

}
