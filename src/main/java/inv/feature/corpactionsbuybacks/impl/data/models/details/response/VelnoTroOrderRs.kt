package inv.feature.corpactionsbuybacks.impl.data.models.details.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import inv.feature.velnotro.api.data.models.VelnoTroPrice
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class VelnoTroOrderRs(
    @Json(name = "orderId")
    val orderId: Int,
    @Json(name = "melteNorId")
    val melteNorId: Int,
    @Json(name = "accId")
    val accId: String,
    @Json(name = "agreementNumber")
    val agreementNumber: String,
    @Json(name = "caDate")
    val caDate: String,
    @Json(name = "orderQuantity")
    val orderQuantity: Long,
    @Json(name = "ca")
    val ca: VelnoTroPrice,
    @Json(name = "cancellation")
    val cancellation: VelnoTroPrice,
    @Json(name = "time_happened")
    val timeHappened: Double,
    @Json(name = "general_status")
    val generalStatus: String,
    @Json(name = "actualQuantity")
    val actualQuantity: Long?,
    @Json(name = "actualSum")
    val actualSum: BigDecimal?,
    @Json(name = "actualTax")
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
