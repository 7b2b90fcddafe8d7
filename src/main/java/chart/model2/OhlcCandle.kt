package chart.model2

import java.time.LocalDateTime
import textlayout.TextFormatter

data class OhlcCandle(
    @JvmField
    val open: Float,
    @JvmField
    val high: Float,
    @JvmField
    val low: Float,
    @JvmField
    val close: Float,
    val openTime: LocalDateTime,
    val endTime: LocalDateTime,
) {
    /**
     * Not a constructor property, so equals, hashCode and copy ignore it; null where the candle
     * has no label. The range formatter is not nullable: reading it before assignment throws.
     */
    @JvmField var label: PriorityTimeLabel? = null
    lateinit var range: TextFormatter

    override fun toString(): String {
        return "OHLC(open=$open, high=$high, low=$low, close=$close, openTime=$openTime, endTime=$endTime)"
    }
}
