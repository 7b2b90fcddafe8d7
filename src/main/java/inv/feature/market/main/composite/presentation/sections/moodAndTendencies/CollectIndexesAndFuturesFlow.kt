/*
 * Builds a securities request from the section's security list and opens the index and futures
 * stream for the ticket through the view model's flow factory. Each emitted batch goes to an
 * IndexesCollector bound to the same view model. The call suspends until collection ends or its
 * coroutine is cancelled.
 */
package inv.feature.market.main.composite.presentation.sections.moodAndTendencies

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import inv.feature.market.main.composite.data.model.section.MoodAndTendenciesSection
import inv.feature.market.main.composite.domain.model.dynamic.Securities
import inv.feature.market.main.composite.domain.model.dynamic.Security

/**
 * Maps each section security field by field: classcode, ticker and exchange. Updates are later
 * matched to stored entries by ticker.
 */
internal suspend fun collectIndexesAndFuturesFlow(
    model: MoodAndTendenciesViewModel,
    ticket: String,
    indexes: List<MoodAndTendenciesSection.Security>,
) {
    model.flowFactory.createIndexFuturesFlow(
        ticket,
        Securities(
            securities = indexes.map {
                Security(
                    classcode = it.classcode,
                    ticker = it.ticker,
                    exchange = it.exchange
                )
            }
        )
    )
        .flowWithLifecycle(model.lifecycleBridge.lifecycle, Lifecycle.State.STARTED)
        .collect(
            IndexesCollector(model)
        )
}
