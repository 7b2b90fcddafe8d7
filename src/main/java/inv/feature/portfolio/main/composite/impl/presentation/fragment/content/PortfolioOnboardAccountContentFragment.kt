/*
 * Builds the onboarding page for a regular account. It keeps a fixed map of section cells keyed by
 * tag, and the base class's create(tag) serves cells from that map. A second recycler starts with
 * shimmer placeholders, and these are swapped for the section cells once the view exists.
 * Delegates for tutorials, stories, promo banner, settings and gifts are attached in onCreate.
 * View setup ends by setting ONBOARD on the agreement coordinator.
 */
package inv.feature.portfolio.main.composite.impl.presentation.fragment.content

import android.os.Bundle
import android.view.View
import androidx.activity.f_2
import agreement.coordinator.AgreementCoordinatorTag
import app.cells.Cell
import app.cells.HeaderedItemList as SettingsCell
import inv.feature.portfolio.main.composite.impl.databinding.PortfolioOnboardContentBinding as DualRecyclerBinding
import app.clicks2.ViewBindingDelegate
import inv.coreui.cell.RequklerProductShimmerCell
import inv.coreui.extensions.attachDelegates
import inv.feature.portfolio.coreui.cell.HeaderShimmerCell
import inv.feature.portfolio.main.composite.impl.presentation.sections.gifts.GiftOnBoardFragmentDelegate
import inv.feature.portfolio.main.presentation.cell.TutorialsShimmerCell
import inv.feature.portfolio.main.presentation.delegate.SettingsButtonFragmentDelegate
import inv.feature.portfolio.main.presentation.delegate.TutorialsFragmentDelegate
import inv.feature.portfolio.manager.PortfolioSectionType
import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo
import inv.feature.portfolio.promo.presentation.delegate.PromoBannerFragmentDelegate
import inv.feature.portfolio.promo.presentation.delegate.StoriesFragmentDelegate
import inv.requkler.RequklerAdapter as CellAdapter
import inv.requkler.scroll.enableScrollCallbacks as addOnCellVisibilityListener
import ru.melrano.investor.R
import app.scroll3.VisibleRangeTracker

internal class PortfolioOnboardAccountContentFragment : PortfolioOnboardContentFragment(
    contentLayoutId = R.layout.portfolio_onboard_content
) {

    // sections; the stories go either first or after the gifts, depending on the toggle
    private val sections: Map<AgreementCoordinatorTag, Cell> = buildMap {
        // The map is built while the fragment is constructed, so reading toggles here resolves it
        // from scope at construction time, not in onCreate.
        if (toggles.isPreviewOnTop) f_2.o(this, PortfolioSectionType.STORIES)
        f_2.o(this, PortfolioSectionType.TOP_BANNER)
        f_2.o(this, PortfolioSectionType.PROMOTION_GIFTS)
        if (toggles.isPreviewOnTop.not()) f_2.o(this, PortfolioSectionType.STORIES)
        f_2.o(this, PortfolioSectionType.TUTORIALS)
        f_2.o(this, PortfolioSectionType.BOTTOM_BANNER)
        // buildMap keeps insertion order, so sections.values in onViewCreated lists the cells in
        // this order, with settings always last.
        put(PortfolioSectionType.SETTINGS, SettingsCell())
    }

    private val binding by ViewBindingDelegate {
        DualRecyclerBinding.bind(
            it
        )
    }

    /**
     * Five placeholders fill the adapter until onViewCreated replaces them. They are not tied to
     * any section tag.
     */
    private val shimmers: List<Cell> = buildList {
        add(HeaderShimmerCell())
        add(RequklerProductShimmerCell(true))
        add(RequklerProductShimmerCell(false))
        add(HeaderShimmerCell())
        add(TutorialsShimmerCell())
    }

    /**
     * The adapter is created with the fragment, not per view, so the same instance is handed to
     * each new recycler in onViewCreated.
     */
    private val adapter = CellAdapter().apply {
        addSections(shimmers)
    }

    private val scrollListener = VisibleRangeTracker()

    /**
     * The base class's create(tag) looks tags up in this map, so only the tags added above resolve
     * to cells.
     */
    override fun getSections(): Map<AgreementCoordinatorTag, Cell> = sections

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Building the promo banner delegate reads promoBanner, storiesInteractor and
        // viewPagerPosition, forcing those lazy values here. The scope and arguments must
        // therefore be ready by onCreate.
        attachDelegates(
            TutorialsFragmentDelegate(this, true),
            StoriesFragmentDelegate(this),
            PromoBannerFragmentDelegate(
                this,
                promoBanner,
                storiesInteractor,
                AgreementCoordinatorInfo.ONBOARD,
                viewPagerPosition
            ),
            SettingsButtonFragmentDelegate(this),
            GiftOnBoardFragmentDelegate(this)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copying the values keeps the map's insertion order, which becomes the order in the
        // secondary recycler.
        val onboardSections = sections.values.toList()
        adapter.replaceSections(onboardSections)

        setDetachableAdapter(binding.secondaryRecycler, adapter)
        binding.secondaryRecycler.addOnCellVisibilityListener(
            viewLifecycleOwner,
            scrollListener
        )

        // This runs on every view creation and uses the same ONBOARD value that is passed to the
        // promo banner delegate.
        agreementCoordinator.setCoordinatorInfo(AgreementCoordinatorInfo.ONBOARD)
    }
}
