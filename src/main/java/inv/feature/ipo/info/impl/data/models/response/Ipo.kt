/*
 * Jackson model for one IPO: its id, classificationType stored as type, and a nested IPOAttributes
 * object.
 */
package inv.feature.ipo.info.impl.data.models.response

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class Ipo(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("classificationType")
    val type: String,
    @JsonProperty("attributes")
    val attributes: IPOAttributes
)
