/*
 * Pairs a title and recommendation with consensus recommendation and price values, each nullable.
 */
package forecast

import inv.feature.infoservice.forecast.api.domain.model.Recommendation

data class ConsensusForecast(
    val title: String,
    val recommendation: Recommendation,
    val recommendationValue: ForecastValue.ConsensusRecommendation?,
    val price: ForecastValue.ConsensusPrice?,
)
