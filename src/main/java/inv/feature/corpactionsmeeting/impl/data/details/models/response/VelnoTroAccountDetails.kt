package inv.feature.corpactionsmeeting.impl.data.details.models.response

import java.math.BigDecimal
import pg.JsonClass
import pg.JsonName

/**
 * The adapter passes constructor arguments by name, so field order here can change freely.
 */
@JsonClass(generateAdapter = true)
data class VelnoTroAccountDetails(
    @JsonName(name = "number") val number: String, // required
    @JsonName(name = "balance") val balance: BigDecimal, // required
    @JsonName(name = "sufficiency") val sufficiency: Boolean, // required
    @JsonName(name = "agreementNumber") val agreementNumber: String // required
)
