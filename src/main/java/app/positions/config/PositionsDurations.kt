@file:JvmName("PositionsDurations")

package app.positions.config

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds

/**
 * A timeout or lifetime of PositionsConfig as a Duration. The config hands them over in Duration's
 * packed long form (kotlin.time.DurationKt.toDuration as seen from Java): the value shifted left
 * by one, with the low bit set when the unit is milliseconds and clear when it is nanoseconds.
 */
fun durationOf(packed: Long): Duration =
    if (packed and 1L == 0L) (packed shr 1).nanoseconds else (packed shr 1).milliseconds
