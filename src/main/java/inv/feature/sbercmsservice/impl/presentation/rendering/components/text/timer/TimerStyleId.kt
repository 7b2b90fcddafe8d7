package inv.feature.sbercmsservice.impl.presentation.rendering.components.text.timer

/**
 * The style ids of a CMS text component that is shown as a countdown timer.
 */
enum class TimerStyleId(val id: String) {
    TIME_DAY_HOUR("timeDayHour"),
    TIME_DAY("timeDay"),
    TIMER_END_TEXT("timerEndText");

    companion object TimerStyleIds {
        /** Whether styleId is one of the timer styles. */
        fun isTimerStyle(styleId: String?): Boolean = entries.any { it.id == styleId }
    }
}
