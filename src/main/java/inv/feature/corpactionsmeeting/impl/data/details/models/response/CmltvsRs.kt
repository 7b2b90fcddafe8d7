package inv.feature.corpactionsmeeting.impl.data.details.models.response

import pg.JsonClass
import pg.JsonName

/**
 * Same shape as CACmltvsRs without votes; both fields are required.
 */
@JsonClass(generateAdapter = true)
data class CmltvsRs(
    @JsonName(name = "label") val label: String,
    @JsonName(name = "desc") val desc: String,
)
