/*
 * Holds two optional strings, type and number, each defaulting to null.
 */
package inv.feature.corpactionsreports.impl.data.confirmation.models.request

import androidx.annotation.Keep

@Keep
data class DepoSecPayload(
    val type: String? = null, // Вид сведений
    val number: String? = null, // Номер отчета
)
