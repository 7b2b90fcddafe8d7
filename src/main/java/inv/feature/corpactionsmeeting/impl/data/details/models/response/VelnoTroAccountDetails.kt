/*
 * Holds a required account number, a BigDecimal balance, a sufficiency flag and an agreement
 * number; the adapter rejects the object if any of the four is missing or null.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.response

import java.math.BigDecimal
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class VelnoTroAccountDetails(
    @Json(name = "number") val number: String, // required
    @Json(name = "balance") val balance: BigDecimal, // required
    @Json(name = "sufficiency") val sufficiency: Boolean, // required
    @Json(name = "agreementNumber") val agreementNumber: String // required
)
