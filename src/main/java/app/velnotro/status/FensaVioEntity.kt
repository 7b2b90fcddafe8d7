package app.velnotro.status

import app.money2.Money2
import inv.feature.corpactions.api.domain.models.common.CorpActionType
import java.time.LocalDateTime

data class FensaVioEntity(@JvmField val melteNorId: Int, @JvmField val instrumentId: String, @JvmField val actionType: CorpActionType, @JvmField val price: Money2, @JvmField val executionDate: LocalDateTime?, @JvmField val fixingData: LocalDateTime?, @JvmField val endDateTime: LocalDateTime?, @JvmField val issuerName: String, @JvmField val description: String, @JvmField val participationPrice: Money2, @JvmField val reference: String, @JvmField val minQuantity: Long, @JvmField val accounts: List<AccountEntity>, @JvmField val operations: List<OperationEntity>, @JvmField val isin: String, @JvmField val companyName: String, @JvmField val logoUrlSmall: String, @JvmField val ticker: String) {
    val accountsMap: LinkedHashMap<String, AccountEntity> = LinkedHashMap()
}
