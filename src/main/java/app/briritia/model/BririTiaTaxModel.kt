/*
 * Holds a tax sum with a currency string, agreement number and numeric agreement type.
 */
package app.briritia.model

import java.math.BigDecimal

data class BririTiaTaxModel(
    val sum: BigDecimal,
    val currency: String,
    val agreementNumber: String,
    val agreementType: Int,
)
