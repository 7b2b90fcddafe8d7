package inv.feature.corpactionsbuybacks.impl.data.models.details.response

import serialization.JsonClass
import serialization.JsonName
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class VelnoTroAccountDetails(
    @JsonName(name = "number") val number: String,
    @JsonName(name = "balance") val balance: BigDecimal,
    @JsonName(name = "sufficiency") val sufficiency: Boolean,
    @JsonName(name = "agreementNumber") val agreementNumber: String,
    @JsonName(name = "availableFunds") val availableFunds: Int,
    @JsonName(name = "funds") val funds: BigDecimal
) {
    override fun toString(): String = "VelnoTroAccountDetails(number=" + number + ", balance=" + balance +
        ", sufficiency=" + sufficiency + ", agreementNumber=" + agreementNumber + ", availableFunds=" +
        availableFunds + ", funds=" + funds + ""
}
