/*
 * Describes a forecast for one instrument, keyed by ISIN and ticker. It holds an optional
 * consensus block with buy, sell and hold counts, an optional price widget of forecast values and
 * optional target prices per market maker. Each section and the disclaimer link can be null on its
 * own.
 */
package forecast

import inv.feature.infoservice.forecast.api.domain.model.Recommendation

import java.time.LocalDate

data class TargetPricesForecast(
    val isin: String,
    val ticker: String,
    val title: String,
    val consensusRecommendation: ConsensusRecommendation?,
    val forecastPriceWidget: ForecastPriceWidget?,
    val targetPrices: TargetPrices?,
    val disclaimerUrl: String?,
) {
    data class ForecastPriceWidget(
        val title: String,
        val description: String?,
        val values: List<ForecastValue>,
    )

    data class TargetPrices(
        val title: String,
        val description: String?,
        val marketMakers: List<MarketMaker>,
    ) {
        /**
         * One forecast from a single market maker, with a date that has no time or zone, its
         * recommendation and its own value list.
         */
        data class MarketMaker(
            val marketMakerName: String,
            val forecastDate: LocalDate,
            val recommendation: Recommendation,
            val values: List<ForecastValue>,
        )
    }

    data class ConsensusRecommendation(
        val title: String,
        val description: String,
        val consensus: String,
        val recommendation: Recommendation,
        val values: List<RecommendationAction>,
    ) {
        /**
         * Closed to Buy, Sell and Hold, so a when over it needs no else branch; percentage is
         * preformatted text while quantity is an integer count.
         */
        sealed interface RecommendationAction {
            val title: String
            val percentage: String
            val quantity: Int

            data class Buy(
                override val title: String,
                override val percentage: String,
                override val quantity: Int,
            ) : RecommendationAction

            data class Sell(
                override val title: String,
                override val percentage: String,
                override val quantity: Int,
            ) : RecommendationAction

            data class Hold(
                override val title: String,
                override val percentage: String,
                override val quantity: Int,
            ) : RecommendationAction
        }
    }
}
