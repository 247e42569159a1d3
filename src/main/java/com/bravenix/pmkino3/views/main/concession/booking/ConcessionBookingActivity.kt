/*
 * Hosts ConcessionBookingFragment and turns any result from that fragment into the activity's own
 * result, then closes the activity.
 */
package com.bravenix.pmkino3.views.main.concession.booking

import android.content.Intent
import android.os.Bundle
import com.bravenix.PMBaseFragment
import com.bravenix.pmkino3.views.base.FragmentActivity
import de.eifelkinopruem.android.R

class ConcessionBookingActivity : FragmentActivity<ConcessionBookingFragment>() {

  override fun fragmentClass(): Class<ConcessionBookingFragment> = ConcessionBookingFragment::class.java

  override fun onFragmentResult(fragmentClass: Class<out PMBaseFragment>, requestCode: Int, resultCode: Int, data: Bundle?) {
    super.onFragmentResult(fragmentClass, requestCode, resultCode, data)
    val intent = Intent()
    // A null bundle leaves the intent empty, but the result is still set.
    if (data != null) intent.putExtras(data)
    // Result code 100 closes as canceled, any other code closes with result 300
    when (resultCode) {
      100 -> {
        setResult(RESULT_CANCELED, intent)
        finish()
      }
      else -> {
        // Every code other than 100 becomes 300, so the caller receives only RESULT_CANCELED or
        // 300, with the fragment's extras in both cases.
        setResult(300, intent)
        finish()
      }
    }
  }

  override fun getLayoutResId(): Int = R.layout.activity_concession_booking

  override fun handleBackPress(): Boolean {
    return true
  }

}
