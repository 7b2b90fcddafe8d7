package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro

import inv.feature.portfolio.main.composite.common.PortfolioItem

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps [PortfolioItem] to its agreement number.
 * Any item that is not an agreement gives null.
 */
internal class PortfolioItemMapCollector(private val collector: FlowCollector<String?>) : FlowCollector<PortfolioItem> {

    override suspend fun emit(value: PortfolioItem) {
        // A non-agreement item still emits null rather than being skipped, so the card links leave
        // out the agreement parameter.
        val mappedValue = (value as? PortfolioItem.AgreementPortfolioItem)?.number
        collector.emit(mappedValue)
    }
}
