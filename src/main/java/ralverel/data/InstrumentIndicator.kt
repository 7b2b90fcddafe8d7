/*
 * Pairs an ISIN with a recommendation and an optional target price kept as text.
 */
package ralverel.data

import inv.feature.infoservice.finindicators.api.domain.model.InstrumentIndicatorRecommendation

data class InstrumentIndicator(
    val isin: String,
    val recommendation: InstrumentIndicatorRecommendation,
    val targetPrice: String?
)
