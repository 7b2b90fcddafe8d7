/*
 * Fills the IIS terms section of a portfolio fragment. On create it refreshes that section list's
 * visibility. Once the view exists, it replaces the list's contents with an IIS terms cell, built
 * from two dependencies taken from the fragment scope, followed by a spacer cell.
 */
package inv.feature.portfolio.main.presentation.delegate

import android.view.View
import app.portfolio.analytics.PortfolioAnalyticsListener
import app.cells.HeaderedItemList
import config.BpiConfigSource
import agreement.coordinator.ScopedViewModelFactory
import inv.coreui.cell.SpaceCell
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.portfolio.main.presentation.cell.IisTermsCell
import inv.feature.portfolio.manager.PortfolioSectionType
import kotlin.LazyThreadSafetyMode
import ru.melrano.investor.R

/**
 * Делегат для наполнения секции предложения завести ИИС
 */
class IisTermsFragmentDelegate<T>(
    delegatedFragment: T,
) : FragmentDelegate<T>(delegatedFragment)
    where T : BaseScopeFragment,
          T : ScopedViewModelFactory {

    /**
     * Both dependencies are resolved from the fragment scope only on first access, with no
     * qualifier or parameters. The lazy has no locking, so first access is not guarded across
     * threads.
     */
    private val interactor: PortfolioAnalyticsListener by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(PortfolioAnalyticsListener::class, null, null)
    }
    private val router: BpiConfigSource by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(BpiConfigSource::class, null, null)
    }

    override fun onCreate() {
        fragment.create<HeaderedItemList>(PortfolioSectionType.IIS_TERMS).refreshVisibility()
    }

    override fun onViewCreated(view: View) {
        // This is the same list keyed by the IIS terms section type as in onCreate. The spacer
        // size is the ds_margin_medium dimension, converted to whole pixels.
        fragment.create<HeaderedItemList>(PortfolioSectionType.IIS_TERMS)
            .replaceWithDiff(listOf(
                IisTermsCell(
                    router,
                    interactor
                ),
                SpaceCell(
                    fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium), 1)
            ), true)
    }
}
