/*
 * Drives the IPO trade screen's top bar. Its back button pops the router found among the parent
 * fragments. The toolbar title and the header content are rebuilt from the view model's header
 * state each time that state emits.
 */
package inv.feature.ipo.trade.impl.presentation.view.delegate

import android.view.View
import ui.avatar2.LetterAvatarDrawable
import coil.load
import app.binding7.IpoTradeHeaderContentBinding as HeaderContentBinding
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeFragment
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.goBack

internal class IpoTradeHeaderFragmentDelegate(fragment: IpoTradeFragment): FragmentDelegate<IpoTradeFragment>(fragment) {
    private val viewModel by viewModel<IpoTradeViewModel>()

    override fun onViewCreated(view: View): Unit = with(fragment) {
        binding.headerView.setNavigationOnClickListener {
            findConveyRouterInParents().goBack()
        }
        binding.headerView.shouldKeepToolbar = true
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        // collectLatest cancels any unfinished handling of an older state once a newer one
        // arrives.
        viewLifecycleScope.launch {
            viewModel.headerState.collectLatest { state ->
                binding.headerView.toolbar.title = getString(R.string.ipo_trade_title, state.type)
                binding.headerView.bindContent(HeaderContentBinding::bind).apply {
                    title.text = state.name
                    description.text = state.ticker
                    price.text = state.price
                    // The same ticker-letter avatar serves as both placeholder and error image, so
                    // letters show while the logo loads or if loading fails.
                    val drawable = LetterAvatarDrawable(requireContext(), state.ticker)
                    logo.load(state.logoUrl) {
                        error(drawable)
                        placeholder(drawable)
                    }
                }
            }
        }
    }

}
