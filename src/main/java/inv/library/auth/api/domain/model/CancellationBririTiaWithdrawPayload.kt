package inv.library.auth.api.domain.model

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Данные полезной нагрузки отмены поручения
 * на вывод денежных средств
 *
 * @param noInstruction идентификатор поручения
 * @param portfolioAccountId идентификатор счета
 * @param orderType тип поручения
 * @param totalSum сумма
 * @param currency валюта
 * @param simpleSignatureTime НЕ NULL - время подписи
 */
@Keep
data class CancellationBririTiaWithdrawPayload(
    val noInstruction : String,
    val portfolioAccountId : String,
    val orderType : String,
    val totalSum : BigDecimal,
    val currency : String,
    val simpleSignatureTime : String
) : PayloadData
