package inv.library.auth.api.domain.model

import androidx.annotation.Keep

/**
 * Данные полезной нагрузки отмены рыночной заявки
 *
 * @param orderId идентификатор заявки
 * @param portfolioAccountId идентификатор счета
 * @param direction направление заявки
 * @param orderType тип заявки
 * @param instrument НЕ NULL - финансовый инструмент
 * @param simpleSignatureTime НЕ NULL - время подписи
 */
@Keep
data class CancellationMarketOrderPayload(
    val orderId : String,
    val portfolioAccountId : String,
    val direction : String,
    val orderType : String,
    val instrument : InstrumentPayload,
    val simpleSignatureTime : String
) : PayloadData
