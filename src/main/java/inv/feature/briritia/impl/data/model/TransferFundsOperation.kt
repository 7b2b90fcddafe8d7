package inv.feature.briritia.impl.data.model

import inv.network.entity.enums.FoundsType
import inv.parser.adapter.DoubleConversion
import jsonmapping.JsonClass
import jsonmapping.JsonName
import java.math.BigDecimal

/**
 * Body of a funds transfer between two portfolio accounts. Fields ending in Rcpt are the recipient
 * side of their unsuffixed pair. type defaults to FoundsType.FUNDS_TRANSFER.value when omitted.
 * signature is the only property that may be null.
 */
@JsonClass(generateAdapter = true)
data class TransferFundsOperation(

    /**
     *  Счет отправителя
     */
    @JsonName(name = "portfolio_account_id")
    val portfolioAccountId: String,

    /**
     *  Счет получателя
     */
    @JsonName(name = "portfolio_account_id_recipient")
    val portfolioAccountIdRcpt: String,

    @JsonName(name = "agreement_number")
    val agreementNumber: String,

    @JsonName(name = "agreement_number_recipient")
    val agreementNumberRcpt: String,

    /**
     *  Аккаунт отправителя
     */
    @JsonName(name = "money_account_code")
    val moneyAccountCode: String,

    /**
     *  Аккаунт получателя
     */
    @JsonName(name = "money_account_code_recipient")
    val moneyAccountCodeRcpt: String,

    /**
     *  Валюта
     */
    @JsonName(name = "currency")
    val currency: String,

    @JsonName(name = "type")
    val type: String = FoundsType.FUNDS_TRANSFER.value,

    /**
     *  сумма
     */
    @DoubleConversion
    @JsonName(name = "total_sum")
    val totalSum: BigDecimal,

    /**
     *  простая электронная подпись
     */
    @JsonName(name = "simple_signature")
    val signature: String?,

    /**
     *  таймстамп подписи
     */
    @JsonName(name = "simple_signature_time")
    val simpleSignatureTime: String,

    @JsonName(name = "time_happened")
    val timeHappened: Long
)
