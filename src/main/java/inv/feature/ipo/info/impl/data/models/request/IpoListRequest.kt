/*
 * Jackson request body with a nullable limit, written under key limit.
 */
package inv.feature.ipo.info.impl.data.models.request

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
class IpoListRequest(
    @JsonProperty("limit")
    val limit: Int?,
)
