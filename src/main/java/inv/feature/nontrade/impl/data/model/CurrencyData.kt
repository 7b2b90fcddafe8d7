/*
 * JSON wrapper holding one required currency, read from the isoCode field.
 */
package inv.feature.nontrade.impl.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Currency

@JsonClass(generateAdapter = true)
data class CurrencyData(
    @Json(name = "isoCode") val isoCode: Currency,
)
