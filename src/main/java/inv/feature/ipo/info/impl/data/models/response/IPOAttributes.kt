/*
 * Jackson model for an IPO's attributes, in which the JSON key shortName is stored in name.
 * minAmount is a BigDecimal so decimal amounts keep their exact digits. logoUrl and participated
 * may be null, while every other field is declared non-null.
 */
package inv.feature.ipo.info.impl.data.models.response

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

@Keep
data class IPOAttributes(
    @JsonProperty("shortName")
    val name: String,
    @JsonProperty("logoUrl")
    val logoUrl: String?,
    @JsonProperty("participated")
    val participated: Boolean?,
    @JsonProperty("endRegistration")
    val endRegistration: String,
    @JsonProperty("minAmount")
    val minAmount: BigDecimal,
    @JsonProperty("currency")
    val currency: String,
    @JsonProperty("userUpgradeRequired")
    val userUpgradeRequired: Boolean,
)
