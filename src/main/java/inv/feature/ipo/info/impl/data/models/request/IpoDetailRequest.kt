/*
 * Jackson request body holding one id, written under key id.
 */
package inv.feature.ipo.info.impl.data.models.request

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
class IpoDetailRequest(
    @JsonProperty("id")
    val id: String,
)
