/*
 * JSON shape of the consensus forecast response, which Moshi parses with generated adapters, and
 * @Keep retains through code shrinking. The nested DTO carries a title, a numeric recommendation
 * id and the list of forecast values.
 */
package inv.feature.infoservice.forecast.impl.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class ConsensusForecastResponse(
    @Json(name = "isin") val isin: String,
    @Json(name = "ticker") val ticker: String,
    @Json(name = "consensusForecast") val consensusForecastDto: ConsensusForecastDto,
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class ConsensusForecastDto(
        @Json(name = "title") val title: String,
        @Json(name = "recommendationId") val recommendationId: Int,
        @Json(name = "values") val values: List<ValueDto>
    )
}
