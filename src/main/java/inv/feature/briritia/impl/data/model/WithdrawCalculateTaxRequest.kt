package inv.feature.briritia.impl.data.model

import inv.parser.adapter.DoubleConversion
import jsonmapping.JsonClass
import jsonmapping.JsonName
import java.math.BigDecimal

/**
 * Unlike TransferFundsOperation, these JSON names are camelCase and match the property names. sum
 * also goes through DoubleConversion.
 */
@JsonClass(generateAdapter = true)
data class WithdrawCalculateTaxRequest(

    /**
     * Сумма к выводу
     */
    @DoubleConversion
    @JsonName(name = "sum")
    val sum: BigDecimal,

    /**
     * Код валюты
     */
    @JsonName(name = "currencyBrief")
    val currencyBrief: String,

    /**
     * Код счета
     */
    @JsonName(name = "agreementNumber")
    val agreementNumber: String,

    @JsonName(name = "agreementType")
    val agreementType: Int
)
