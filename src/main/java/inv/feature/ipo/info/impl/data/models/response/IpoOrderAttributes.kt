/*
 * Jackson-bound attributes of an IPO order, with JSON shortName mapped to name; only ticker and
 * logoUrl are declared nullable.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.fasterxml.jackson.annotation.JsonProperty

data class IpoOrderAttributes(
    @param:JsonProperty("ticker")
    val ticker: String?,
    @param:JsonProperty("shortName")
    val name: String,
    @param:JsonProperty("logoUrl")
    val logoUrl: String?,
    @param:JsonProperty("endRegistration")
    val endRegistration: String,
    @param:JsonProperty("pricePlace")
    val pricePlace: String,
    @param:JsonProperty("currency")
    val currency: String,
)
