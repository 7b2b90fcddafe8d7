package app.velnotro.status

import app.money2.Money2
import inv.feature.corpactions.api.domain.models.details.CorpOperationStatus
import java.time.LocalDateTime

data class OperationEntity(@JvmField val accountNumber: String, @JvmField val agreementNumber: String, @JvmField val operationId: String, @JvmField val orderId: Int, @JvmField val createDate: LocalDateTime?, @JvmField val caDate: LocalDateTime?, @JvmField val count: Long, @JvmField val actualCount: Long, @JvmField val actualTax: Money2, @JvmField val actualSum: Money2, @JvmField val itemPrice: Money2, @JvmField val sum: Money2, @JvmField val status: CorpOperationStatus, @JvmField val cancellationCommission: Money2) {

    companion object {

        val executedStatuses = listOf(CorpOperationStatus.EXECUTED, CorpOperationStatus.PARTIALLY_EXECUTED)
    }
}
