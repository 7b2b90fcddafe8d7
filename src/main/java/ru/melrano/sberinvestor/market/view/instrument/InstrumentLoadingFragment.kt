/*
 * Shows a toolbar while an instrument loads, then replaces itself with the instrument detail
 * screen for the same id. The id comes from the screen object in the fragment arguments, and the
 * view model is resolved from this fragment's Koin scope. onViewCreated wires the back button,
 * subscribes to the load state and only then starts the load.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor.market.view.instrument

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import app.view.binding.ToolbarBinding
import inv.coreui.extensions.notifyState
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import app.currency3.UiHelpers
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.di.MarketFeatureApi
import ru.melrano.sberinvestor.market.presentation.instrument.InstrumentLoadingViewModel
import ru.melrano.sberinvestor.market.presentation.navigation.InstrumentLoadingScreen
import inv.di.android.fragmentScope
import unnamed.findConveyRouterInParents
import unnamed.CommonUtils2
import unnamed.goBack
import app.clicks2.ViewBindingDelegate
import org.koin.androidx.viewmodel.resolveViewModel

class InstrumentLoadingFragment : BaseScopeFragment(R.layout.fmt_instrument_loading) {

    override val dependencies = listOf(MarketFeatureApi.instance)

    private val binding by ViewBindingDelegate(ToolbarBinding::bind)
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if the arguments have no parcelable under this key.
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", InstrumentLoadingScreen::class.java))
    }

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            InstrumentLoadingViewModel::class,
            viewModelStore,
            null, defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            // Back leaves through the nearest router found among the parents.
            findConveyRouterInParents().goBack()
        }
        viewModel.state.observe(viewLifecycleOwner) { result ->
            if (result is InvestorResult.Success) {
                // Any exception from finding the router or replacing screens is swallowed, which
                // leaves this screen in place.
                runCatching {
                    CommonUtils2.replaceScreens(
                        findConveyRouterInParents(),
                        InstrumentDetailMainScreen(screen.id)
                    )
                }
            }
            if (result is InvestorResult.Error) {
                val c = result.code
                // Token and 401 errors leave this screen open. Any other error exits the router
                // unless it is already at its root.
                if (c != CodeState.INVALID_TOKEN && c != CodeState.CODE_401) {
                    UiHelpers.popIfPossible(findConveyRouterInParents())
                }
                // Every error code is passed on for notification, including the token and 401
                // cases.
                result.code.notifyState(null)
            }
        }
        // Called after the observer is attached, and called again each time the view is recreated.
        viewModel.loadInstrument(screen.id)
    }
}
