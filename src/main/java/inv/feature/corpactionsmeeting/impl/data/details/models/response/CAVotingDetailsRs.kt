/*
 * Holds a labelled voting detail with a description, an Int instr and an optional list of
 * CACmltvsRs entries.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CAVotingDetailsRs(
    @Json(name = "label") val label: String,
    @Json(name = "desc") val desc: String,
    @Json(name = "instr") val instr: Int,
    @Json(name = "cmltvs") val cmltvs: List<CACmltvsRs>?,
)
