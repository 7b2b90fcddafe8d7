package inv.feature.corpactionsmeeting.impl.data.details.models.response

import pg.JsonClass
import pg.JsonName

/**
 * cmltvs is the only optional field; absent and explicit null both read as null.
 */
@JsonClass(generateAdapter = true)
data class CAVotingDetailsRs(
    @JsonName(name = "label") val label: String,
    @JsonName(name = "desc") val desc: String,
    @JsonName(name = "instr") val instr: Int,
    @JsonName(name = "cmltvs") val cmltvs: List<CACmltvsRs>?,
)
