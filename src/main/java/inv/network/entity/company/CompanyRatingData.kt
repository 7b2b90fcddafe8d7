/*
 * A company's rating, place and average volume; defaults are zero or empty.
 */
package inv.network.entity.company

import java.math.BigDecimal

data class CompanyRatingData(
    val avgVolume: BigDecimal = BigDecimal(0),
    val companyId: String = "",
    val place: Int = 0,
    val rating: BigDecimal = BigDecimal(0)
)
