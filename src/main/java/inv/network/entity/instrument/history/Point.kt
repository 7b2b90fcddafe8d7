/*
 * Describes one price bar from JSON; every field has a default, so a payload missing any key still
 * binds, and the snake_case keys reach camelCase properties through JsonProperty.
 */
package inv.network.entity.instrument.history

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

data class Point(
    val time: Long = 0L,
    val open: BigDecimal = BigDecimal.ZERO,
    val close: BigDecimal = BigDecimal.ZERO,
    val high: BigDecimal = BigDecimal.ZERO,
    val low: BigDecimal = BigDecimal.ZERO,
    @JsonProperty("face_value", required = false) val faceValue: BigDecimal = BigDecimal.ZERO,
    @JsonProperty("accrued_int", required = false) val accruedInt: Int? = null,
    @JsonProperty("start_time", required = false) val startTime: Long = 0L,
    @JsonProperty("end_time", required = false) val endTime: Long = 0L,
)
