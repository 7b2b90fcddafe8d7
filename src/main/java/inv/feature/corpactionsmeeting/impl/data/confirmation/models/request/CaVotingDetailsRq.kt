package inv.feature.corpactionsmeeting.impl.data.confirmation.models.request

import jsonsupport.JsonClass
import jsonsupport.JsonName

@JsonClass(generateAdapter = true)
internal data class CaVotingDetailsRq(
    @JsonName("label") val label: String,
    @JsonName("desc") val desc: String,
    @JsonName("instr") val instr: Int,
    @JsonName("cmltvs") val cmltvs: List<CmltvsRq>,
)
