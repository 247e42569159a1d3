package com.bravenix.pmkino3.views.payment.optionlist;

import com.bravenix.pmkino3.models.mvp.MvpView;

public interface OptionListMvp$View extends MvpView {

}
