/*
 * Shows the IIS variant of the portfolio onboarding content as a list of cells. When the fragment
 * is constructed, the adapter is filled with a six-cell shimmer list. onViewCreated then replaces
 * those cells with the ones held in the sections map. Delegates for tutorials, IIS terms, the
 * promo banner and the settings button are attached in onCreate, before any view exists. The
 * adapter and scroll tracker are fields and outlive a single view, while the scroll callbacks are
 * bound to each view's lifecycle.
 */
package inv.feature.portfolio.main.composite.impl.presentation.fragment.content

import android.os.Bundle
import android.view.View
import androidx.activity.f_2
import app.cells.Cell
import app.cells.HeaderedItemList as PlaceholderCell
import app.clicks2.ViewBindingDelegate
import inv.coreui.cell.RequklerProductShimmerCell
import inv.coreui.extensions.attachDelegates
import inv.feature.portfolio.coreui.cell.HeaderShimmerCell
import inv.feature.portfolio.main.composite.impl.databinding.PortfolioOnboardContentBinding
import inv.feature.portfolio.main.presentation.cell.TutorialsShimmerCell
import inv.feature.portfolio.main.presentation.delegate.IisTermsFragmentDelegate
import inv.feature.portfolio.main.presentation.delegate.SettingsButtonFragmentDelegate
import inv.feature.portfolio.main.presentation.delegate.TutorialsFragmentDelegate
import inv.feature.portfolio.manager.PortfolioSectionType
import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo
import inv.feature.portfolio.promo.presentation.delegate.PromoBannerFragmentDelegate
import inv.requkler.RequklerAdapter as CellAdapter
import inv.requkler.scroll.enableScrollCallbacks as attachScrollListener
import ru.melrano.investor.R
import app.scroll3.VisibleRangeTracker
import agreement.coordinator.AgreementCoordinatorTag as SectionType

internal class PortfolioOnboardIisContentFragment :
    PortfolioOnboardContentFragment(R.layout.portfolio_onboard_content) {

    /**
     * Cells appear in the order entries are put here, because buildMap keeps insertion order and
     * onViewCreated lists the values. Entries other than SETTINGS come from the f_2.o calls on
     * this builder.
     */
    private val sections: Map<SectionType, Cell> = buildMap {
        f_2.o(this, PortfolioSectionType.TOP_BANNER)
        f_2.o(this, PortfolioSectionType.TUTORIALS)
        f_2.o(this, PortfolioSectionType.IIS_TERMS)
        f_2.o(this, PortfolioSectionType.BOTTOM_BANNER)
        put(PortfolioSectionType.SETTINGS, PlaceholderCell())
    }

    private val binding by ViewBindingDelegate(PortfolioOnboardContentBinding::bind)

    override fun getSections(): Map<SectionType, Cell> = sections
    private val scrollListener = VisibleRangeTracker()

    /**
     * Six cells in order: header, two product shimmers (flag true, then false), header, tutorials
     * shimmer, header. They stay on screen until onViewCreated replaces them.
     */
    private val shimmerCells = buildList<Cell> {
        add(HeaderShimmerCell())

        add(RequklerProductShimmerCell(true))
        add(RequklerProductShimmerCell(false))

        add(HeaderShimmerCell())

        add(TutorialsShimmerCell())

        add(HeaderShimmerCell())
    }

    private val adapter = CellAdapter().apply {
        addSections(shimmerCells)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachDelegates(
            TutorialsFragmentDelegate(this, true),
            IisTermsFragmentDelegate(this),
            PromoBannerFragmentDelegate(
                this,
                promoBanner,
                storiesInteractor,
                AgreementCoordinatorInfo.Promo,
                viewPagerPosition,
            ),
            SettingsButtonFragmentDelegate(this),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view gets the section cells again from the
        // adapter kept in this field.
        adapter.replaceSections(sections.values.toList())

        binding.secondaryRecycler.setDetachableAdapter(adapter)

        // Bound to viewLifecycleOwner, so the callbacks end with this view, while the same tracker
        // instance serves the next view.
        binding.secondaryRecycler.attachScrollListener(viewLifecycleOwner, scrollListener)

        // The coordinator gets Terms here, while the promo banner delegate was given Promo in
        // onCreate.
        agreementCoordinator.setCoordinatorInfo(AgreementCoordinatorInfo.Terms)
    }
}
