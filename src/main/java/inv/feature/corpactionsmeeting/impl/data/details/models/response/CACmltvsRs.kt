package inv.feature.corpactionsmeeting.impl.data.details.models.response

import pg.JsonClass
import pg.JsonName

/**
 * All three fields are required; the adapter throws on a missing or null one.
 */
@JsonClass(generateAdapter = true)
data class CACmltvsRs(
    @JsonName(name = "label") val label: String,
    @JsonName(name = "desc") val desc: String,
    @JsonName(name = "votes") val votes: Long,
)
