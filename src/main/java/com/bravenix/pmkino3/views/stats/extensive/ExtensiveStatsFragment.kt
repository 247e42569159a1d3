/*
 * Shows extensive statistics for a chosen date range as a web page nested in a child fragment. The
 * from and to dates live in Icepick-saved fields and go to the presenter on every resume. The
 * presenter adjusts them, builds the stats URL and calls onRangeUpdated. That callback stores the
 * dates, labels the two date buttons and puts a WebViewFragment loading the URL into the f_wv
 * container. Date button clicks open a dialog and send the picked date back through the presenter,
 * which repeats the same callback.
 */
package com.bravenix.pmkino3.views.stats.extensive

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import com.bravenix.pmkino3.App
import com.bravenix.pmkino3.R
import com.bravenix.pmkino3.utils.Time
import com.bravenix.pmkino3.utils.bundler.LocalDateBundler
import com.bravenix.pmkino3.views.stats.StatisticsFragment
import com.bravenix.pmkino3.views.web.WebContentFragment
import icepick.State
import android.widget.Button
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class ExtensiveStatsFragment : StatisticsFragment<ExtensiveStatsMvp.View, ExtensiveStatsMvp.Presenter>(),
	ExtensiveStatsMvp.View {
	
	@State(LocalDateBundler::class) lateinit var dateFrom: LocalDate
	@State(LocalDateBundler::class) lateinit var dateTo: LocalDate
	
	private val dateFormatter by lazy { DateTimeFormatter.ofPattern(getString(R.string.global_format_date_named_month)) }
	private var webViewFragment: Fragment? = null
	
	override fun createPresenter() = ExtensiveStatsPresenter()
	override fun getFragmentLayoutId() = R.layout.fragment_stats_extensive
	
	class WebViewFragment : WebContentFragment() {
		
		override fun onViewCreated(v: View, bundle: Bundle?) {
			super.onViewCreated(v, bundle)
			// The page loads with the API key header only when there is no saved view state; a
			// missing key is sent as an empty header value.
			if (bundle == null) {
				val otherHeaders = HashMap<String, String>()
				val context = context!!
				val apiKey = App.daggerComponent(context).authManager().currentApiKey()
				otherHeaders.put("Pmkino-Api-Key", apiKey.orElse(""))
				loadUrl(url, otherHeaders)
			}
		}
		
		override fun getFragmentLayoutId() = R.layout.fragment_web_nested
		@ColorRes protected override fun getBackgroundColorRes() = R.color.bg_stats_extensive
	}
	
	
	

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// The fields are assigned here only if nothing, such as state restoration, set them
		// earlier; a fresh start gets a one-day range of today to today.
		if (!::dateFrom.isInitialized || !::dateTo.isInitialized) {
			dateFrom = Time.localDateNow()
			dateTo = Time.localDateNow()
		}
	}

	override fun onResume() {
		super.onResume()
		
		// Every resume re-sends the range, so the URL is rebuilt and the nested web fragment is
		// replaced.
		presenter.getStatisticsInRange(dateFrom, dateTo)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onDestroy() {
		super.onDestroy()
		
		// Removes the nested web fragment on destroy; the loss-allowing commit lets this run even
		// after instance state has been saved.
		webViewFragment?.let {
			childFragmentManager.beginTransaction().let {
				it.remove(webViewFragment!!)
				it.commitAllowingStateLoss()
			}
		}
	}
	
	override fun showLoading() {
	
	}
	
	override fun hideLoading() {
	
	}
	
	override fun moduleNotActivated() {

	}
	
	override fun onRangeUpdated(fromDate: LocalDate, toDate: LocalDate, url: String) {
		dateFrom = fromDate
		dateTo = toDate
		view!!.findViewById<Button>(R.id.button_stats_from).text = dateFormatter.format(fromDate)
		view!!.findViewById<Button>(R.id.button_stats_to).text = dateFormatter.format(toDate)
		// The first web fragment is created after a 10 ms post and the field stays null until
		// then, so another update in that window also posts a delayed creation; later updates
		// replace it at once.
		if (webViewFragment == null) {
			Handler().postDelayed({
				webViewFragment = createWebFragment(url)
			}, 10)
		} else {
			webViewFragment = createWebFragment(url)
		}
		
	}
	
	/**
	 * replace() keeps at most one web fragment in f_wv, and the new one receives the URL under the
	 * web_url argument.
	 */
	private fun createWebFragment(url: String): Fragment {
		val webViewFragment = WebViewFragment()
		val bundle = Bundle()
		bundle.putString("web_url", url)
		webViewFragment.arguments = bundle
		childFragmentManager.beginTransaction().let {
			it.replace(R.id.f_wv, webViewFragment)
			it.commitAllowingStateLoss()
		}
		return webViewFragment
	}

	/**
	 * The picked date goes to the presenter, which may also move the other end before calling
	 * onRangeUpdated.
	 */
	fun onFromDateClicked() {
		showDateDialog(dateFrom) {
			presenter.updateFromDateInRange(it)
		}
	}
	
	fun onToDateClicked() {
		showDateDialog(dateTo) {
			presenter.updateToDateInRange(it)
		}
	}
}
