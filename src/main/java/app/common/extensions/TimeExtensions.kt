package app.common.extensions

import java.util.Locale

/** A time in milliseconds as the player shows it: "m:ss" style, with hours when there are any. */
fun Long.formatTime(): String {
    val totalSeconds = coerceAtLeast(0L) / 1000
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) {
        String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}

/** The value, or 0 when there is none. */
fun Long?.orZero(): Long = this ?: 0L
