/*
 * Loads the gift section for an on-boarding brokerage portfolio item once the fragment's view
 * exists, and renders it into the adapter the fragment creates for the PROMOTION_GIFTS section.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.gifts

import android.view.View
import agreement.coordinator.ScopedViewModelFactory
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.manager.PortfolioSectionType
import kotlinx.coroutines.launch

class GiftOnBoardFragmentDelegate<F>(fragment: F) : FragmentDelegate<F>(fragment)
        where F : BaseScopeFragment, F : ScopedViewModelFactory {

    /**
     * The owner is the nearest PortfolioCompositePrimaryFragment ancestor, or the fragment itself
     * if there is none, so this view model is kept in the same store that
     * GiftsSectionFragmentDelegate resolves from.
     */
    private val viewModel: GiftSectionViewModel by viewModel<GiftSectionViewModel>(
        ownerProducer = { fragment.findMainPortfolioFragment }
    )

    private val giftsSection: GiftsSectionPresenter by lazy {
        GiftsSectionPresenter(viewModel, fragment, adapter = fragment.create(PortfolioSectionType.PROMOTION_GIFTS))
    }

    override fun onViewCreated(view: View) {
        fragment.viewLifecycleScope.launch {
            giftsSection.loadGifts(PortfolioItem.OnBoardingBrokeragePortfolioItem(isCurrent = true))
        }
    }
}
