/*
 * Shows one portfolio item's page inside a pager. The item and its pager position come from the
 * fragment arguments, and the item is handed to the view model when it is created. The view
 * model's UI state is rendered into a recycler that starts with a single shimmer cell. When a
 * composite screen message arrives, the item's code is marked loaded in the view model's handler
 * and a (code, true) pair is emitted. Arguments must be set before portfolioItem or viewModel is
 * first read, because both read them lazily.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.main.composite.impl.presentation.fragment.content

import android.os.Bundle
import android.view.View
import app.composite.CompositeConfig
import app.binding5.FrameRecyclerBinding
import app.clicks2.ViewBindingDelegate
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.common.PortfolioItemCodes
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import inv.feature.portfolio.main.composite.impl.presentation.PortfolioItemContentViewModel
import inv.feature.portfolio.main.composite.impl.presentation.cells.ContentShimmerCell
import inv.library.composite.ui.CompositeFragment
import inv.requkler.scroll.enableScrollCallbacks as addOnCellVisibilityListener
import logging.Logger2
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import composite.CompositeScreen
import org.koin.androidx.viewmodel.resolveViewModel
import app.scroll3.CompletelyVisibleRangeTracker
import kotlin.Pair
import kotlin.LazyThreadSafetyMode

internal class PortfolioItemContentPageFragment :
    CompositeFragment(R.layout.fragment_portfolio_item_content) {

    companion object {
        private const val BUNDLE_KEY_PORTFOLIO_ITEM = "arg_portfolio_item_static_data"
        private const val BUNDLE_KEY_VIEW_PAGER_POSITION = "view_pager_position"
    }

    override val config: CompositeConfig = CompositeConfig(true, false)

    /**
     * Read once, on first access. requireArguments throws when no bundle is set, and
     * requireNotNull throws when the bundle has no parcelable under BUNDLE_KEY_PORTFOLIO_ITEM.
     */
    internal val portfolioItem by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(requireArguments().getParcelable<PortfolioItem>(BUNDLE_KEY_PORTFOLIO_ITEM))
    }

    /**
     * getInt returns 0 for a missing key, so an absent position reads as the first page.
     */
    internal val viewPagerPosition by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getInt(BUNDLE_KEY_VIEW_PAGER_POSITION)
    }

    // Resolved from this fragment's own view model store and scope
    private val viewModel: PortfolioItemContentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // parametersOf(portfolioItem) makes the first read of viewModel also force portfolioItem,
        // and with it the arguments bundle.
        resolveViewModel(
            PortfolioItemContentViewModel::class,
            viewModelStore,
            null, defaultViewModelCreationExtras,
            null,
            scope,
        ) { parametersOf(portfolioItem) }
    }

    private val binding: FrameRecyclerBinding by ViewBindingDelegate {
        FrameRecyclerBinding.bind(
            it
        )
    }

    override val dependencies: List<PortfolioMainCompositeFeatureImpl>
        get() = listOf(PortfolioMainCompositeFeatureImpl)

    // Marks the page as loaded and notifies the listeners
    override fun onMessage(message: CompositeScreen) {
        val contentViewModel = viewModel
        val key = PortfolioItemCodes.getItemCode(contentViewModel.portfolioItem)
        val handler = contentViewModel.handler
        Logger2.root.debug("onLoadSucceed($key)")
        // The loadStates entry is written before the emit, so a collector reacting to the pair
        // already finds the key marked true.
        handler.loadStates[key] = true
        Logger2.root.debug("pageLoadFinished for $key")
        handler.updates.tryEmit(Pair(key, true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate, before any view exists, so the list holds only the shimmer placeholder
        // before state collection starts in onViewCreated.
        primaryCells.replaceItems(listOf(ContentShimmerCell()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectUiState(viewModel.state)

        // The listener is bound to viewLifecycleOwner, so it follows the view's lifecycle rather
        // than the fragment's, which outlives recreated views.
        binding.recycler.addOnCellVisibilityListener(
            viewLifecycleOwner,
            CompletelyVisibleRangeTracker()
        )
    }
}
