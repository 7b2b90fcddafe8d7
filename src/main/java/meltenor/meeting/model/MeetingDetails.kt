/*
 * Holds a meeting's label, description, optional multiplier and optional cumulative answers. It
 * scales a decimal amount by that multiplier before converting it to Long.
 */
package meltenor.meeting.model

import java.math.BigDecimal
import unnamed.CommonUtils2
import meltenor.meeting.model.Cmltvs as CumulativeAnswer

data class MeetingDetails(
    val label: String,
    val description: String,
    val mltplcFctr: Int?,
    val cumulatives: List<CumulativeAnswer>?,
    ) {
    fun scaledAmount(value: BigDecimal): Long {
        // A null multiplier counts as 1, so 2.5 stays 2.5. With a multiplier of 4, 2.5 becomes
        // 10.0 before CommonUtils2.toLongClamped receives it.
        val scaled = value.multiply(BigDecimal(mltplcFctr ?: 1))
        return CommonUtils2.toLongClamped(scaled)
    }
}
