package inv.feature.corpactionsbuybacks.impl.data.models.details.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class VelnoTroAccountDetails(
    @Json(name = "number") val number: String,
    @Json(name = "balance") val balance: BigDecimal,
    @Json(name = "sufficiency") val sufficiency: Boolean,
    @Json(name = "agreementNumber") val agreementNumber: String,
    @Json(name = "availableFunds") val availableFunds: Int,
    @Json(name = "funds") val funds: BigDecimal
) {
    override fun toString(): String = "VelnoTroAccountDetails(number=" + number + ", balance=" + balance +
        ", sufficiency=" + sufficiency + ", agreementNumber=" + agreementNumber + ", availableFunds=" +
        availableFunds + ", funds=" + funds + ""
}
