/*
 * Holds the optional tax amount from "sumTaxRub", which is null when the key is missing.
 */
package inv.feature.briritia.impl.data.model

import inv.parser.adapter.DoubleConversion
import java.math.BigDecimal
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class WithdrawCalculateTaxSumResponse(
    @param:DoubleConversion @param:Json(
        name = "sumTaxRub"
    )
    val sumTaxRub: BigDecimal? = null
)
