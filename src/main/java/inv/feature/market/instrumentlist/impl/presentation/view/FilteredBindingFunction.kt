/*
 * Builds the filters-screen binding from an inflated root view by looking up thirteen child ids
 * under the root and throwing a NullPointerException with the resource name when one is absent.
 * Seven of the found views (chips list, error view, both action buttons, instruments list, button
 * row and toolbar) are passed with the root to MarketInstrumentlistWithFiltersFragmentBinding. The
 * other six are only required to exist. The root must be a CoordinatorLayout, and that cast is
 * attempted last.
 */
package inv.feature.market.instrumentlist.impl.presentation.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import databinding.MarketInstrumentlistWithFiltersFragmentBinding
import inv.design.view.errors.ErrorWithRefreshView
import ru.pellalor.nova.core.view.search.AppBarSearchView
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

/**
 * Checks run top to bottom, so when several ids are missing only the first one in this order
 * appears in the exception message. A view found under an id but of another class fails the
 * nullable cast with ClassCastException rather than reaching the elvis branch.
 */
internal val FilteredBindingFunction: (View) -> MarketInstrumentlistWithFiltersFragmentBinding =
    { view ->
        ViewBindings.findChildViewById(view, R.id.app_bar_layout) as AppBarLayout? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.app_bar_layout)}")
        }
        val chipsRecyclerView = ViewBindings.findChildViewById(view, R.id.chips_recycler_view) as RecyclerView? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.chips_recycler_view)}")
        }
        ViewBindings.findChildViewById(view, R.id.cl_list_container) as ConstraintLayout? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cl_list_container)}")
        }
        ViewBindings.findChildViewById(view, R.id.empty_view) as ErrorWithRefreshView? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.empty_view)}")
        }
        val errorView = ViewBindings.findChildViewById(view, R.id.error_view) as ErrorWithRefreshView? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.error_view)}")
        }
        val fabFilters = ViewBindings.findChildViewById(view, R.id.fab_filters) as FloatingActionButton? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fab_filters)}")
        }
        val fabSort = ViewBindings.findChildViewById(view, R.id.fab_sort) as ExtendedFloatingActionButton? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fab_sort)}")
        }
        val instrumentsRecyclerView = ViewBindings.findChildViewById(view, R.id.instruments_recycler_view) as RecyclerView? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.instruments_recycler_view)}")
        }
        val llFABs = ViewBindings.findChildViewById(view, R.id.llFABs) as LinearLayout? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llFABs)}")
        }
        ViewBindings.findChildViewById(view, R.id.searchView) as AppBarSearchView? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.searchView)}")
        }
        val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as MaterialToolbar? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.toolbar)}")
        }
        ViewBindings.findChildViewById(view, R.id.tv_title) as TextView? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_title)}")
        }
        ViewBindings.findChildViewById(view, R.id.view_trading_banner) as View? ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.view_trading_banner)}")
        }
        MarketInstrumentlistWithFiltersFragmentBinding(
            view as CoordinatorLayout,
            chipsRecyclerView,
            errorView,
            fabFilters,
            fabSort,
            instrumentsRecyclerView,
            llFABs,
            toolbar
        )
    }
