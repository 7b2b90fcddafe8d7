package inv.feature.nontrade.impl.data.model

import json.Json
import json.JsonClass
import java.util.Currency

/**
 * isoCode is non-null; the adapter throws if it is null or absent.
 */
@JsonClass(generateAdapter = true)
data class CurrencyData(
    @Json(name = "isoCode") val isoCode: Currency,
)
