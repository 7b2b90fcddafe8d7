/*
 * Immutable record of label, desc and a Long vote count, kept by @Keep.
 */
package inv.feature.corpactionsmeeting.impl.data.confirmation.models.request

import androidx.annotation.Keep

@Keep
internal data class Cmltvs(
    val label: String,
    val desc: String,
    val votes: Long,
)
