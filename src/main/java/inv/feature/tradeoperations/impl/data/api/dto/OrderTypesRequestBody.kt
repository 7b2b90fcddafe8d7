/*
 * Names a traded instrument by exchange, class code, ticker and trading section. All four are
 * required strings serialised under snake_case keys.
 */
package inv.feature.tradeoperations.impl.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderTypesRequestBody(

    @Json(name = "exchange")
    val exchange: String,

    @Json(name = "class_code")
    val classCode: String,

    @Json(name = "ticker")
    val ticker: String,

    @Json(name = "trading_section")
    val tradingSection: String,
)
