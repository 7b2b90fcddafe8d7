/*
 * Holds one transfer of funds between a sender and a recipient portfolio account as a JSON body
 * that Moshi reads and writes, each property bound to a snake_case key through @Json.
 * TransferFundsOperationJsonAdapter does the conversion, and TransferFundsRequest wraps an
 * instance under the "operation" key.
 */
package inv.feature.briritia.impl.data.model

import inv.network.entity.enums.FoundsType
import inv.parser.adapter.DoubleConversion
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class TransferFundsOperation(

    /**
     *  Счет отправителя
     */
    @Json(name = "portfolio_account_id")
    val portfolioAccountId: String,

    /**
     *  Счет получателя
     */
    @Json(name = "portfolio_account_id_recipient")
    val portfolioAccountIdRcpt: String,

    @Json(name = "agreement_number")
    val agreementNumber: String,

    @Json(name = "agreement_number_recipient")
    val agreementNumberRcpt: String,

    /**
     *  Аккаунт отправителя
     */
    @Json(name = "money_account_code")
    val moneyAccountCode: String,

    /**
     *  Аккаунт получателя
     */
    @Json(name = "money_account_code_recipient")
    val moneyAccountCodeRcpt: String,

    /**
     *  Валюта
     */
    @Json(name = "currency")
    val currency: String,

    @Json(name = "type")
    val type: String = FoundsType.FUNDS_TRANSFER.value,

    /**
     *  сумма
     */
    @DoubleConversion
    @Json(name = "total_sum")
    val totalSum: BigDecimal,

    /**
     *  простая электронная подпись
     */
    @Json(name = "simple_signature")
    val signature: String?,

    /**
     *  таймстамп подписи
     */
    @Json(name = "simple_signature_time")
    val simpleSignatureTime: String,

    @Json(name = "time_happened")
    val timeHappened: Long
)
