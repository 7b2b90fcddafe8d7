package inv.library.auth.api.domain.model

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Данные полезной нагрузки отмены поручения
 * на перевод средств между счетами
 *
 * @param noInstruction идентификатор поручения
 * @param portfolioAccountId идентификатор счета источника
 * @param portfolioAccountIdRecipient идентификатор счета получателя
 * @param orderType тип поручения
 * @param totalSum сумма
 * @param currency валюта
 * @param simpleSignatureTime НЕ NULL - время подписи
 */
@Keep
data class CancellationBririTiaTransferPayload(
    val noInstruction : String,
    val portfolioAccountId : String,
    val portfolioAccountIdRecipient : String,
    val orderType : String,
    val totalSum : BigDecimal,
    val currency : String,
    val simpleSignatureTime : String
) : PayloadData
