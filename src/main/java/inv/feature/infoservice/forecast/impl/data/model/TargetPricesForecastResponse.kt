/*
 * Models the JSON body of a target-price forecast for one instrument, which Moshi parses through
 * adapters generated from the JsonClass annotations. The response nests three optional blocks: a
 * consensus recommendation with a per-category breakdown, a forecast price widget, and target
 * prices grouped by market maker.
 */
package inv.feature.infoservice.forecast.impl.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Nullable fields become null when their key is absent or null, while a missing non-null field
 * such as isin makes the generated adapter throw rather than return a partial object.
 */
@Keep
@JsonClass(generateAdapter = true)
internal data class TargetPricesForecastResponse(
    @Json(name = "isin") val isin: String,
    @Json(name = "ticker") val ticker: String,
    @Json(name = "title") val title: String,
    @Json(name = "consensusRecommendation") val consensusRecommendationDto: ConsensusRecommendationDto?,
    @Json(name = "forecastPriceWidget") val forecastPriceWidgetDto: ForecastPriceWidgetDto?,
    @Json(name = "targetPrices") val targetPrices: TargetPricesDto?,
    @Json(name = "disclaimer") val disclaimerUrl: String?,
) {
    /**
     * Because values is nullable, a consensus can arrive with its title and consensus text but no
     * breakdown.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class ConsensusRecommendationDto(
        @Json(name = "title") val title: String,
        @Json(name = "description") val description: String?,
        @Json(name = "consensus") val consensus: String,
        @Json(name = "recommendationId") val recommendationId: Int,
        @Json(name = "values") val values: List<ConsensusRecommendationValueDto>?,
    ) {
        /**
         * The percentage arrives as text, unlike the integer quantity, so arithmetic on it needs
         * parsing first.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        data class ConsensusRecommendationValueDto(
            @Json(name = "systemName") val systemName: String,
            @Json(name = "title") val title: String,
            @Json(name = "percentage") val percentage: String,
            @Json(name = "quantity") val quantity: Int,
        )
    }

    @Keep
    @JsonClass(generateAdapter = true)
    data class ForecastPriceWidgetDto(
        @Json(name = "title") val title: String,
        @Json(name = "description") val description: String?,
        @Json(name = "values") val values: List<ValueDto>,
    )

    /**
     * The marketMakers list must be present, but it can still be an empty list.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class TargetPricesDto(
        @Json(name = "title") val title: String,
        @Json(name = "description") val description: String?,
        @Json(name = "marketMakers") val marketMakers: List<MarketMakerDto>,
    ) {
        /**
         * Each market maker has its own forecastDate, kept as raw text, and an Int
         * recommendationId, as the consensus block has.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        data class MarketMakerDto(
            @Json(name = "marketMakerName") val marketMakerName: String,
            @Json(name = "forecastDate") val forecastDate: String,
            @Json(name = "recommendationId") val recommendationId: Int,
            @Json(name = "values") val values: List<ValueDto>,
        )
    }
}
