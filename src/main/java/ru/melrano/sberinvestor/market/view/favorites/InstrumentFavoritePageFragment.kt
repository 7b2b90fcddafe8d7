/*
 * Shows one page of favorite instruments as a list and opens an instrument's detail screen when
 * its item is tapped. The instrument type comes from the "arg_type" argument and is handed to the
 * view model in onCreate. Together with a feature toggle, the same argument chooses how the
 * adapter presents bond items. Item clicks are posted to the view model's singleEvent, which the
 * fragment observes to navigate, and resultState switches between the loading view and the list.
 */
package ru.melrano.sberinvestor.market.view.favorites

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import toggles.FeatureToggles
import inv.coreui.extensions.handleResult
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.network.entity.enums.InstrumentType
import inv.util.result.InvestorResult
import instrument.view.InstrumentViewState
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.databinding.FmtInstrumentFavoriteListBinding
import ru.melrano.sberinvestor.market.di.MarketFavoritesFeatureApi
import ru.melrano.sberinvestor.market.presentation.favorites.InstrumentFavoritePageViewModel
import ru.melrano.sberinvestor.market.view.favorites.adapter.InstrumentCompositeItemAdapter
import app.clicks2.ViewBindingDelegate

class InstrumentFavoritePageFragment : BaseScopeFragment(R.layout.fmt_instrument_favorite_list) {

    override val dependencies = listOf(MarketFavoritesFeatureApi.instance)
    private val viewModel : InstrumentFavoritePageViewModel by viewModel()
    private val binding by ViewBindingDelegate(FmtInstrumentFavoriteListBinding::bind)

    /**
     * Resolved from the fragment's scope on first read. NONE means there is no locking, so the
     * first read must come from a single thread; here that is onViewCreated.
     */
    private val featureToggles: FeatureToggles by lazy(LazyThreadSafetyMode.NONE) { scope.get() }
    /**
     * Assigned in onViewCreated, so showInstruments must not run before the view is created.
     */
    private lateinit var adapter: InstrumentCompositeItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            getSerializable("arg_type")?.let {
                viewModel.instrumentType = (it as InstrumentType)
            }
        }
    }


    override fun onStart() {
        super.onStart()
        viewModel.isActive = true
    }

    override fun onStop() {
        super.onStop()
        viewModel.isActive = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.instrumentsList.apply {
            layoutManager = LinearLayoutManager(this@InstrumentFavoritePageFragment.context)
        }

        adapter = InstrumentCompositeItemAdapter(
            {
                // Clicks are not navigated directly; they go through singleEvent so that only its
                // observer below performs navigation.
                viewModel.singleEvent.postValue(it)
            },
            // bond-specific item presentation depends on a feature toggle
            (arguments?.getSerializable("arg_type") as? InstrumentType) == InstrumentType.BOND &&
                featureToggles.isBondItemWithPriceEnabled()

        )

        binding.instrumentsList.setDetachableAdapter(adapter)

        viewModel.load()

        // Bound to viewLifecycleOwner, so navigation stops once the view is destroyed.
        viewModel.singleEvent.observe(viewLifecycleOwner) {
            findConveyRouterInParents()
                .navigateForward(InstrumentDetailMainScreen(it.id))
        }

        viewModel.resultState.observe(viewLifecycleOwner) { result ->

            if (result is InvestorResult.Success) {
                showInstruments(result.data)
            }

            if (result is InvestorResult.Error) {
                // Errors leave the spinner and list visibility unchanged.
                result.handleResult()
            }

            if (result is InvestorResult.Loading) {
                // Loading may carry data. Null data changes nothing, an empty list shows the
                // spinner, and a non-empty list is shown at once.
                result.data?.let {
                    if (it.isEmpty()) {
                        binding.loading.root.isVisible = true
                        binding.instrumentsList.isVisible = false
                    } else {
                        showInstruments(it)
                    }
                }
            }
        }
    }

    /**
     * Shared by Success and non-empty Loading. It replaces all adapter items and swaps the spinner
     * for the list.
     */
    private fun showInstruments(list : List<InstrumentViewState>) {
        adapter.setItems(list)
        binding.loading.root.isVisible = false
        binding.instrumentsList.isVisible = true
    }

    companion object
}
