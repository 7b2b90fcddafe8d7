/*
 * Jackson request body with a nullable limit under key limit.
 */
package inv.feature.ipo.info.impl.data.models.request

import com.fasterxml.jackson.annotation.JsonProperty

class IpoOrdersRequest(
    @JsonProperty("limit")
    val limit: Int?,
)
