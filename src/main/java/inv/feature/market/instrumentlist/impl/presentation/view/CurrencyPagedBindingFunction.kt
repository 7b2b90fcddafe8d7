/*
 * Builds the tabs-screen binding from an inflated root view. Each required child is looked up by
 * id under the root, and a missing one stops construction with a NullPointerException naming the
 * resource. The app bar and error view are checked for presence only. The tabs, pager, toolbar and
 * title are handed to MarketInstrumentlistWithTabsFragmentBinding together with the root, which
 * must be a ConstraintLayout.
 */
package inv.feature.market.instrumentlist.impl.presentation.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import databinding.MarketInstrumentlistWithTabsFragmentBinding
import inv.design.view.errors.ErrorWithRefreshView
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

/**
 * Lookups run in a fixed order, so the first missing id is the one reported. A view that exists
 * under an id but has a different class fails the nullable cast with ClassCastException instead of
 * the NullPointerException. The root cast runs only after every lookup has succeeded.
 */
internal val CurrencyPagedBindingFunction: (View) -> MarketInstrumentlistWithTabsFragmentBinding =
    { view ->
        ViewBindings.findChildViewById(view, R.id.app_bar_layout) as AppBarLayout? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.app_bar_layout)}")
        }
        val currenciesTabs = ViewBindings.findChildViewById(view, R.id.currencies_tabs) as TabLayout? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.currencies_tabs)}")
        }
        val currenciesViewPager = ViewBindings.findChildViewById(view, R.id.currencies_view_pager) as ViewPager2? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.currencies_view_pager)}")
        }
        ViewBindings.findChildViewById(view, R.id.error_view) as ErrorWithRefreshView? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.error_view)}")
        }
        val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as MaterialToolbar? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.toolbar)}")
        }
        val tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title) as TextView? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_title)}")
        }
        MarketInstrumentlistWithTabsFragmentBinding(
            view as ConstraintLayout,
            currenciesTabs,
            currenciesViewPager,
            toolbar,
            tvTitle
        )
    }
