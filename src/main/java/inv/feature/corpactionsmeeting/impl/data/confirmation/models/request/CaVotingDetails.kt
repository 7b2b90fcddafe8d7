/*
 * Immutable record of label, desc, instr and a Cmltvs list; @Keep protects it from shrinking.
 */
package inv.feature.corpactionsmeeting.impl.data.confirmation.models.request

import androidx.annotation.Keep

@Keep
internal data class CaVotingDetails(
    val label: String,
    val desc: String,
    val instr: Int,
    val cmltvs: List<Cmltvs>,
)
