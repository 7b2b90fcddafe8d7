/*
 * Carries an optional list of stock type quick filters, which stays null when the JSON gives none.
 */
package inv.feature.instrument.data.impl.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@Keep
@JsonClass(generateAdapter = true)
internal data class InstrumentListContentConfigDto(
    @Json(name = "stockTypeQuickFilters") val stockTypeQuickFilters: List<StockTypeQuickFilterDto>?,
)
