package valdadex

import app.money2.Money as Money2
import inv.feature.corpactions.api.domain.models.common.CorpActionType
import java.time.LocalDateTime

/**
 * endDateTime is nullable, so an action may have no end time and callers must handle that.
 */
data class MelteNorEntity(
    val id: Int,
    val instrumentId: String,
    val isin: String,
    val companyName: String,
    val actionType: CorpActionType,
    val price: Money2,
    val endDateTime: LocalDateTime?,
    val issuerName: String,
    val logoUrlSmall: String,
)
