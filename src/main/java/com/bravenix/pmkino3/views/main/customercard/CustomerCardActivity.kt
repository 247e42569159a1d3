/*
 * Hosts the customer card screen by naming CustomerCardFragment as the fragment for the shared
 * fragment activity base.
 */
package com.bravenix.pmkino3.views.main.customercard

import com.bravenix.pmkino3.views.base.FragmentActivity

class CustomerCardActivity : FragmentActivity<CustomerCardFragment>() {
    override fun fragmentClass(): Class<CustomerCardFragment> {
        return CustomerCardFragment::class.java
    }

}
