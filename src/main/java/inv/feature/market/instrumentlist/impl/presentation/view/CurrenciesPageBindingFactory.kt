/*
 * Builds the currencies page binding from an inflated root view by looking up the empty-state view
 * and the recycler by ID. It fails fast if either view is absent, and CurrenciesPageFragment hands
 * it to ViewBindingDelegate as the factory.
 */
package inv.feature.market.instrumentlist.impl.presentation.view

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import inv.design.view.errors.ErrorWithRefreshView
import inv.feature.market.instrumentlist.impl.databinding.MarketInstrumentlistPageFragmentBinding
import ru.melrano.investor.R

object CurrenciesPageBindingFactory : (View) -> MarketInstrumentlistPageFragmentBinding {
    override fun invoke(view: View): MarketInstrumentlistPageFragmentBinding {
        // findChildViewById searches the root's descendants. A null result becomes a
        // NullPointerException carrying the resource name of the missing ID.
        val _emptyView =
            ViewBindings.findChildViewById<ErrorWithRefreshView>(view, R.id.empty_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.empty_view
                        )
                    )
                )
        // The recycler gets the same lookup and failure message as the empty view above.
        val _recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.recycler
                    )
                )
            )
        // The root itself must be a CoordinatorLayout, otherwise this cast throws
        // ClassCastException.
        return MarketInstrumentlistPageFragmentBinding(
            view as CoordinatorLayout,
            _emptyView,
            _recycler,
        )
    }
}
