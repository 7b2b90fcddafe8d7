/*
 * Holds the body of a tax calculation request for a withdrawal. The JSON keys equal the property
 * names, all four values are required, and sum uses the DoubleConversion-qualified BigDecimal
 * adapter.
 */
package inv.feature.briritia.impl.data.model

import inv.parser.adapter.DoubleConversion
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class WithdrawCalculateTaxRequest(

    /**
     * Сумма к выводу
     */
    @DoubleConversion
    @Json(name = "sum")
    val sum: BigDecimal,

    /**
     * Код валюты
     */
    @Json(name = "currencyBrief")
    val currencyBrief: String,

    /**
     * Код счета
     */
    @Json(name = "agreementNumber")
    val agreementNumber: String,

    @Json(name = "agreementType")
    val agreementType: Int
)
