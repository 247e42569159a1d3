/*
 * Sets the contract for the statistics screen: the view handles login-required events and module
 * notices, and the presenter checks a page's module by its menu item id.
 */
package com.bravenix.pmkino3.views.stats

import com.bravenix.pmkino3.models.event.LoginRequired
import com.bravenix.pmkino3.models.mvp.ModuleView
import com.bravenix.pmkino3.models.mvp.MvpView

interface StatisticsMvp {

    interface View: MvpView, ModuleView {
        fun onLoginRequiredEvent(event: LoginRequired)
    }

    interface Presenter: com.bravenix.pmkino3.models.mvp.Presenter<View> {
        fun requestCheckModuleEnabled(id: Int)
    }
}
