/*
 * Jackson-bound record with the same four keys, except that cancelAvailable is nullable and may be
 * null.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.fasterxml.jackson.annotation.JsonProperty

data class IpoStatus(
    @param:JsonProperty("code") val code: Int,
    @param:JsonProperty("type") val type: String,
    @param:JsonProperty("name") val name: String,
    @param:JsonProperty("cancelAvailable") val cancelAvailable: Boolean?,
)
