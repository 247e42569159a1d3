/*
 * Runs when selecting the customer card is not possible. It asks the presenter to show a
 * deposit-amount dialog, then requests a customer card deposit for whatever amount that dialog
 * reports.
 */
package com.bravenix.pmkino3.views.main.confirm

import com.bravenix.pmkino3.functions.Action0
import com.bravenix.pmkino3.functions.Action1

internal class ConfirmFragmentOnRequestSelectCustomerCardNotPossibleActionClosure(private val fragment: ConfirmFragment) : Action0 {

    override fun call() {
        fragment.presenter!!.requestCustomerCardDepositDialog(fragment.context, object : Action1<Float> {
            override fun call(amount: Float?) {
                // The dialog must report a non-null amount, or !! throws.
                fragment.presenter!!.requestCustomerCardDeposit(amount!!)
            }
        })
    }
}
