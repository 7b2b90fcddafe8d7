package inv.feature.infoservice.forecast.impl.data.model

import androidx.annotation.Keep
import pg.g_2
import pg.h_2

/**
 * Keep stops code shrinking from removing or renaming these classes. The JSON key "disclaimer"
 * fills disclaimerUrl. The three nested blocks are nullable, so each can be missing on its own.
 */
@Keep
@h_2(generateAdapter = true)
internal data class TargetPricesForecastResponse(
    @g_2(name = "isin") val isin: String,
    @g_2(name = "ticker") val ticker: String,
    @g_2(name = "title") val title: String,
    @g_2(name = "consensusRecommendation") val consensusRecommendationDto: ConsensusRecommendationDto?,
    @g_2(name = "forecastPriceWidget") val forecastPriceWidgetDto: ForecastPriceWidgetDto?,
    @g_2(name = "targetPrices") val targetPrices: TargetPricesDto?,
    @g_2(name = "disclaimer") val disclaimerUrl: String?,
) {
    /**
     * values may be null here, unlike the non-null lists in the other two blocks.
     */
    @Keep
    @h_2(generateAdapter = true)
    data class ConsensusRecommendationDto(
        @g_2(name = "title") val title: String,
        @g_2(name = "description") val description: String?,
        @g_2(name = "consensus") val consensus: String,
        @g_2(name = "recommendationId") val recommendationId: Int,
        @g_2(name = "values") val values: List<ConsensusRecommendationValueDto>?,
    ) {
        /**
         * percentage arrives as a String, not a number, so any arithmetic on it needs parsing
         * first.
         */
        @Keep
        @h_2(generateAdapter = true)
        data class ConsensusRecommendationValueDto(
            @g_2(name = "systemName") val systemName: String,
            @g_2(name = "title") val title: String,
            @g_2(name = "percentage") val percentage: String,
            @g_2(name = "quantity") val quantity: Int,
        )
    }

    @Keep
    @h_2(generateAdapter = true)
    data class ForecastPriceWidgetDto(
        @g_2(name = "title") val title: String,
        @g_2(name = "description") val description: String?,
        @g_2(name = "values") val values: List<ValueDto>,
    )

    @Keep
    @h_2(generateAdapter = true)
    data class TargetPricesDto(
        @g_2(name = "title") val title: String,
        @g_2(name = "description") val description: String?,
        @g_2(name = "marketMakers") val marketMakers: List<MarketMakerDto>,
    ) {
        /**
         * recommendationId is an Int, the same type as in ConsensusRecommendationDto.
         */
        @Keep
        @h_2(generateAdapter = true)
        data class MarketMakerDto(
            @g_2(name = "marketMakerName") val marketMakerName: String,
            @g_2(name = "forecastDate") val forecastDate: String,
            @g_2(name = "recommendationId") val recommendationId: Int,
            @g_2(name = "values") val values: List<ValueDto>,
        )
    }
}
