/*
 * Finds the nearest PortfolioFlowFragment at or above the delegate's host fragment, falling back
 * to the host itself.
 */
package inv.feature.obbebex.detail.impl.presentation.portfolio

import androidx.fragment.app.Fragment
import inv.feature.margintrade.detail.impl.presentation.portfolio.PortfolioObbeBexSectionDelegate
import portfolioflow.PortfolioFlowFragment

internal class PortfolioMainFragmentLookup(
    val delegate: PortfolioObbeBexSectionDelegate
) : () -> Fragment {
    override fun invoke(): Fragment {
        // The walk starts at the host and stops when parentFragment is null. For example, host → A
        // → PortfolioFlowFragment P yields P.
        return generateSequence(delegate.host.fragment, FindMainFragmentFunction)
            .firstOrNull {
                it is PortfolioFlowFragment
            } ?: (delegate.host.fragment)
    }
}
