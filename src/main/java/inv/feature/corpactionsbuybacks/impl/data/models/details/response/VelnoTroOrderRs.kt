package inv.feature.corpactionsbuybacks.impl.data.models.details.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import inv.feature.velnotro.api.data.models.VelnoTroPrice
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class VelnoTroOrderRs(
    @Json(name = "orderId")
    @JvmField
    val orderId: Int,
    @Json(name = "melteNorId")
    val melteNorId: Int,
    @Json(name = "accId")
    @JvmField
    val accId: String,
    @Json(name = "agreementNumber")
    @JvmField
    val agreementNumber: String,
    @Json(name = "caDate")
    @JvmField
    val caDate: String,
    @Json(name = "orderQuantity")
    @JvmField
    val orderQuantity: Long,
    @Json(name = "ca")
    @JvmField
    val ca: VelnoTroPrice,
    @Json(name = "cancellation")
    @JvmField
    val cancellation: VelnoTroPrice,
    @Json(name = "time_happened")
    @JvmField
    val timeHappened: Double,
    @Json(name = "general_status")
    @JvmField
    val generalStatus: String,
    @Json(name = "actualQuantity")
    @JvmField
    val actualQuantity: Long?,
    @Json(name = "actualSum")
    @JvmField
    val actualSum: BigDecimal?,
    @Json(name = "actualTax")
    @JvmField
    val actualTax: BigDecimal?,
) {
    override fun toString(): String {
        return StringBuilder("VelnoTroOrderRs(orderId=").append(orderId).append(", melteNorId=").append(melteNorId)
            .append("").append(accId).append(", agreementNumber=").append(agreementNumber).append(", caDate=").append(caDate)
            .append(", orderQuantity=").append(orderQuantity).append("").append(ca).append(", cancellation=").append(cancellation)
            .append(", timeHappened=").append(timeHappened).append(", generalStatus=").append(generalStatus).append(", actualQuantity=")
            .append(actualQuantity).append(", actualSum=").append(actualSum).append(", actualTax=").append(actualTax).append("")
            .toString()
    }
}
