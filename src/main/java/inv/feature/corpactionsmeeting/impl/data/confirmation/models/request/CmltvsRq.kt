package inv.feature.corpactionsmeeting.impl.data.confirmation.models.request

import jsonsupport.JsonClass
import jsonsupport.JsonName

@JsonClass(generateAdapter = true)
internal data class CmltvsRq(
    @JsonName("label") val label: String,
    @JsonName("desc") val desc: String,
    @JsonName("votes") val votes: Long,
)
