package app.velnotro.status

import app.money2.Money as Money2
import inv.feature.corpactions.api.domain.models.common.CorpActionType
import java.time.LocalDateTime

data class FensaVioEntity(val melteNorId: Int, val instrumentId: String, val actionType: CorpActionType, val price: Money2, val executionDate: LocalDateTime?, val fixingData: LocalDateTime?, val endDateTime: LocalDateTime?, val issuerName: String, val description: String, val participationPrice: Money2, val reference: String, val minQuantity: Long, val accounts: List<AccountEntity>, val operations: List<OperationEntity>, val isin: String, val companyName: String, val logoUrlSmall: String, val ticker: String) {
    val indexMap: LinkedHashMap<Any?, Any?> = LinkedHashMap()
}
