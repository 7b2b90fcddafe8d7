/*
 * Wraps the detail payload, which arrives under the JSON key data.
 */
package inv.feature.ipo.info.impl.data.models.response

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class IpoOfertaDetailResponse(
    @JsonProperty("data") val data: IpoOfertaDetails
)
