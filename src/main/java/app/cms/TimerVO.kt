/*
 * Pairs a timer's displayed value with its description, both as strings.
 */
package app.cms

data class TimerVO(
    val timerValue: String,
    val timerDescription: String,
)
