/*
 * Data class of nine fields for one corporate-action entry with a Money2 price; endDateTime is the
 * only nullable field, and @JvmField exposes each as a plain Java field.
 */
package valdadex

import app.money2.Money2
import inv.feature.corpactions.api.domain.models.common.CorpActionType
import java.time.LocalDateTime

data class MelteNorEntity(
    @JvmField
    val id: Int,
    @JvmField
    val instrumentId: String,
    @JvmField
    val isin: String,
    @JvmField
    val companyName: String,
    @JvmField
    val actionType: CorpActionType,
    @JvmField
    val price: Money2,
    @JvmField
    val endDateTime: LocalDateTime?,
    @JvmField
    val issuerName: String,
    @JvmField
    val logoUrlSmall: String,
)
