package inv.library.auth.api.domain.model

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Данные полезной нагрузки отмены лимитной заявки
 *
 * @param orderId идентификатор заявки
 * @param portfolioAccountId идентификатор счета
 * @param direction направление заявки
 * @param orderType тип заявки
 * @param instrument НЕ NULL - финансовый инструмент
 * @param numInstruments НЕ NULL - количество
 * @param totalSum НЕ NULL - сумма
 * @param currency валюта
 * @param simpleSignatureTime НЕ NULL - время подписи
 */
@Keep
data class CancellationLimitOrderPayload(
    val orderId : String,
    val portfolioAccountId : String,
    val direction : String,
    val orderType : String,
    val instrument : InstrumentPayload,
    val numInstruments : Long,
    val totalSum : BigDecimal,
    val currency : String,
    val simpleSignatureTime : String
) : PayloadData
