/*
 * Sets up the profile screen for registering a new user and submits the registration. requestSetup
 * picks the customer card area state and the privacy and terms sources from the current cinema,
 * then switches the view to user creation. performAction creates the user, then logs in with the
 * same credentials. The deposit and cart methods do nothing here.
 */
package com.bravenix.pmkino3.views.main.profile.signedin

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils

import com.annimon.stream.Optional
import com.bravenix.pmkino3.functions.Action1
import com.bravenix.pmkino3.models.api.Credentials
import com.bravenix.pmkino3.utils.KinoUtil
import com.bravenix.util.PMUtil

import de.eifelkinopruem.android.R

class RegisterPresenter : UserPresenter() {

    public override fun requestSetup(resources: Resources) {
        view.hideGuestNotice()

        cinemaInfoProvider.cinema.ifPresent { cinema ->
            if (!cinema.modules.customerCard && !resources.getBoolean(R.bool.allow_customercard_just_points)) {
                view.updateCustomerCardArea(CustomerCardState.NOT_SUPPORTED)
            } else {
                view.updateCustomerCardArea(CustomerCardState.COLLAPSED)
            }

            // Privacy prefers the cinema's non-empty URL over the local asset, while terms prefer
            // the local asset over the cinema URL.
            view.onPrivacyAndTermsObtained(
                    Optional.ofNullable(if (TextUtils.isEmpty(cinema.privacyUrl)) null else cinema.privacyUrl).or { KinoUtil.localHtmlAsset("privacy", cinemaInfoProvider, featureManager, resources) },
                    KinoUtil.localHtmlAsset("agb", cinemaInfoProvider, featureManager, resources).or { Optional.ofNullable(cinema.termsConditionsUrl) })
        }

        view.onActionModeObtained(ActionMode.CREATE_USER)
    }

    override fun requestCustomerCardDepositDialog(context: Context, positiveCb: Action1<Float>) {
        // nop
    }

    override fun requestCustomerCardDeposit(amount: Float) {
        // nop
    }

    override fun retrieveCart(token: String, redirectUrl: String, asyncRequestId: String) {
        // nop
    }

    override fun performAction(inputs: Inputs): Boolean {
        // If the base check fails, this returns false before any request is made.
        if (!super.performAction(inputs)) {
            return false
        }

        if (!PMUtil.isNullOrEmpty(inputs.email, inputs.userName, inputs.password) && inputs.privacyChecked) {
            val user = Inputs.toUser(inputs, null)
            // Login runs only after newUser succeeds, using credentials built from the same user.
            subscription = apiManager
                    .newUser(user)
                    .flatMap { loginHelper.loginAction(Credentials.create(user)) }
                    .compose(asyncSingle<Boolean>())
                    .compose(handleLoadingSingle<Boolean>())
                    .toMaybe()
                    .compose(ifViewAttached<Boolean>())
                    .subscribe({ view.onRegistered() }, { throwable -> view.onErrorRegister(throwable) })

            // True means the request was started, not that registration succeeded.
            return true
        }

        view.onErrorInputs()
        return false
    }
}
