/*
 * Shows the market filters screen as a scoped fragment whose dependencies include
 * MarketFiltersFeatureImpl, making that feature's definitions available to it. Once the view
 * exists, it wires the toolbar back arrow to navigation and attaches click listeners to the coupon
 * and instrument rows.
 */
package inv.feature.market.filters.impl.presentation.view

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.clicks2.ViewBindingDelegate
import app.observer.DispatchingClickListener
import app.ui.click2.ClickHandler
import dependencies.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.market.filters.impl.databinding.MarketFiltersFragmentBinding
import inv.feature.market.filters.impl.di.MarketFiltersFeatureImpl
import ru.melrano.investor.R

internal class MarketFiltersFragment :
    BaseScopeFragment(R.layout.market_filters_fragment),
    DependencyProvider {

    private val binding by ViewBindingDelegate(MarketFiltersFragmentBinding::bind)

    override val dependencies = listOf(MarketFiltersFeatureImpl)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // navigateUp pops to the previous destination in the navigation graph.
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        // The coupon and instrument rows use different listener types, each built from this
        // fragment and its own integer argument.
        binding.couponInto.setOnClickListener(ClickHandler(this, 5))

        binding.instrumentInto.setOnClickListener(DispatchingClickListener(this, 4))
    }
}
