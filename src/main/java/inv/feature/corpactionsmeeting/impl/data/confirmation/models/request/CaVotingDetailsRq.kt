package inv.feature.corpactionsmeeting.impl.data.confirmation.models.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class CaVotingDetailsRq(
    @Json("label") val label: String,
    @Json("desc") val desc: String,
    @Json("instr") val instr: Int,
    @Json("cmltvs") val cmltvs: List<CmltvsRq>,
)
