/*
 * Runs a three-page statistics screen in which a bottom navigation bar and a ViewPager stay in
 * step. Picking a menu item moves the pager. Each page change updates the header text and the
 * selected menu item, and asks the presenter whether that page's module is enabled. The presenter
 * replies through moduleNotActivated, or passes on login-required events, which open a login
 * dialog. The selected tab id is kept across recreation and replayed in onCreate by clicking that
 * item.
 */
package com.bravenix.pmkino3.views.stats

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.bravenix.pmkino3.functions.Action0
import com.bravenix.pmkino3.models.event.LoginRequired
import com.bravenix.pmkino3.ui.dialog.Dialogs
import com.bravenix.pmkino3.views.base.MvpActivity
import com.bravenix.pmkino3.views.stats.extensive.ExtensiveStatsFragment
import com.bravenix.pmkino3.views.stats.sales.SalesStatsFragment
import com.bravenix.pmkino3.views.stats.tickets.TicketStatsFragment

import de.eifelkinopruem.android.R

import icepick.State

import io.reactivex.disposables.CompositeDisposable

class StatisticsActivity : MvpActivity<StatisticsMvp.View, StatisticsMvp.Presenter>(), StatisticsMvp.View {

    companion object {

    }

    @BindView(R.id.activity_statistics_navigation_view)
    lateinit var navigationView: BottomNavigationView

    @BindView(R.id.activity_statistics_view_pager)
    lateinit var viewPager: ViewPager

    @BindView(R.id.activity_statistics_tv_wheel)
    lateinit var tvWheel: TextView

    /**
     * Built on first access, which is the adapter assignment in onCreate. Pages are passed in the
     * order sales, tickets, extensive, so positions 0, 1 and 2 map to those menu ids through
     * idAtPosition and indexOf.
     */
    private val viewPagerAdapter: StatisticsPagerAdapter by lazy {
        StatisticsPagerAdapter(
                supportFragmentManager,
                StatisticsPage.Builder(this).id(R.id.action_stats_sales).title(R.string.tv_statistics_header_sales).fragmentCreator { SalesStatsFragment.newInstance() }.build(),
                StatisticsPage.Builder(this).id(R.id.action_stats_tickets).title(R.string.tv_statistics_header_tickets).fragmentCreator { TicketStatsFragment() }.build(),
                StatisticsPage.Builder(this).id(R.id.action_stats_extensive).title(R.string.tv_statistics_header_extensive).fragmentCreator { ExtensiveStatsFragment() }.build()
        )
    }

    override fun getFragmentContainerResourceId() = R.id.include_activity_fragment_container

    override fun getLayoutResId() = R.layout.activity_statistics

    override fun createPresenter(): StatisticsMvp.Presenter {
        return StatisticsPresenter()
    }


    /**
     * Fires for swipes and for programmatic currentItem changes, so both routes keep the header,
     * the menu selection and the module check in step.
     */
    private val viewPagerListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            tvWheel.text = viewPagerAdapter.getPageTitle(position)
            navigationView.selectedItemId = viewPagerAdapter.idAtPosition(position)
            // Runs on every selection, so the module notice reappears each time the extensive page
            // is reached while the module is off.
            presenter.requestCheckModuleEnabled(viewPagerAdapter.idAtPosition(position))
        }
    }

    @JvmField
    @State var selectedTabId: Int = R.id.action_stats_sales

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Five is more than the three pages, so every page fragment stays alive once created.
        viewPager.offscreenPageLimit = 5
        viewPager.adapter = viewPagerAdapter
        viewPager.addOnPageChangeListener(viewPagerListener)
        navigationView.setOnNavigationItemSelectedListener { item -> onNavigationItemClicked(item) }

        // The click goes through the navigation listener, which moves the pager to the stored tab.
        // This relies on the item views carrying their menu item ids.
        navigationView.findViewById<View>(selectedTabId).performClick()
    }

    override fun onDestroyed() {
        super.onDestroyed()
        // Undoes the registration made in onCreate.
        viewPager.removeOnPageChangeListener(viewPagerListener)
    }

    override fun onLoginRequiredEvent(event: LoginRequired) {
        // The dialog's callback tells the pager adapter its data changed, so the pages are queried
        // again after login.
        Dialogs.login(this, Action0 {
            viewPager.adapter?.notifyDataSetChanged()
        }).show()
    }

    override fun moduleNotActivated() {
        // The dialog's callback sends the user back to position 0, the sales page.
        Dialogs.moduleNotActivated(this, Action0 { viewPager.currentItem = 0 }).show()
    }

    private val subscriptions = CompositeDisposable()

    internal fun onBackClicked() {
        finish()
    }

    /**
     * Returning true lets the navigation bar show the clicked item as selected.
     */
    private fun onNavigationItemClicked(item: MenuItem): Boolean {
        val index = viewPagerAdapter.indexOf(item.itemId)
        viewPager.currentItem = index
        tvWheel.text = viewPagerAdapter.getPageTitle(index)
        return true
    }
}
