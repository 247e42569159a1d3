/*
 * Names SeatSelectFragment as the fragment class this FragmentActivity hosts.
 */
package com.bravenix.pmkino3.views.main.concession.seat

import com.bravenix.pmkino3.views.base.FragmentActivity

class SeatSelectActivity : FragmentActivity<SeatSelectFragment>() {

  override fun fragmentClass(): Class<SeatSelectFragment> = SeatSelectFragment::class.java

}
