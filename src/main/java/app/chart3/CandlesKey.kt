/*
 * Value-compared page key built from start time, point count, granularity, instrument and OTC
 * flag.
 */
package app.chart3

import instrument.InstrumentRef
import inv.feature.instrument.overview.domain.model.CandleGranularity
import java.time.ZonedDateTime
import page.PageKey

data class CandlesKey(
    val from: ZonedDateTime?,
    val points: Int,
    val granularity: CandleGranularity,
    val instrument: InstrumentRef,
    val isOtc: Boolean,
) : PageKey
