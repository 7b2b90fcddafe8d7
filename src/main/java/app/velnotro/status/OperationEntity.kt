package app.velnotro.status

import app.money2.Money as Money2
import inv.feature.corpactions.api.domain.models.details.CorpOperationStatus
import java.time.LocalDateTime

data class OperationEntity(val accountNumber: String, val agreementNumber: String, val operationId: String, val orderId: Int, val createDate: LocalDateTime?, val caDate: LocalDateTime?, val count: Long, val actualCount: Long, val actualTax: Money2, val actualSum: Money2, val itemPrice: Money2, val sum: Money2, val status: CorpOperationStatus, val cancellationCommission: Money2) {

    companion object {

        val executedStatuses = listOf(CorpOperationStatus.EXECUTED, CorpOperationStatus.PARTIALLY_EXECUTED)
    }
}
