/*
 * Trading message data, with a default for every constructor field.
 */
package inv.library.push.api.domain.model.entity

import androidx.annotation.Keep

@Keep
data class Trading(
    val accountName: String = "",
    val title: String? = null,
    val category: TradingMessageCategory = TradingMessageCategory.UNKNOWN,
    val objectId: String = "",
) : SetUniqueId {
    /**
     * Declared in the body, so the data class's equals, hashCode and copy ignore it; it stays null
     * until assigned.
     */
    override var uniqueId: String? = null
}
