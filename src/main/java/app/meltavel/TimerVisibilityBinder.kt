/*
 * Switches a component group between showing its timer countdown views and its end-of-timer text,
 * based on the remaining duration parsed from a timer child. Children are matched by style id.
 * Each countdown view and the end-text view is found inside the widget container by using the
 * child's id as a view tag. Only the last timer child's text and parse result are kept. A
 * successful parse shows either the countdown or the end text, and a failed parse hides all three
 * views.
 */
package app.meltavel

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.compositelayout.ComponentLayoutBinder
import app.render.DelegatingComponentBinder
import app.util3.TimeUtils
import inv.feature.sbercmsservice.api.domain.models.component.Component
import inv.feature.sbercmsservice.impl.presentation.rendering.components.text.timer.TimerStyleId
import timber.log.Timber
import java.time.Duration
import ru.melrano.investor.R

class TimerVisibilityBinder(binder: ComponentLayoutBinder): DelegatingComponentBinder(binder) {
    override fun bind(view: View, component: Component) {
        super.bind(view, component)

        // Фильтруем виджеты с таймером.
        val timerComponents =
            (component as? Component.ComponentGroup)?.components?.filter {
                    timerComponent -> TimerStyleId.isTimerStyle(timerComponent.style?.styleId)
            } ?: return
        if (timerComponents.isEmpty()) {
            return
        }

        val containerView = view.findViewById<ConstraintLayout>(R.id.widget_container) ?: return
        var timeDayHourTextCmp: View? = null
        var timeDayTextCmp: View? = null
        var timerEndTimeTextCmp: View? = null
        var text = ""
        // Stays null when no day-hour or day timer child exists, and then no visibility is changed
        // at all.
        var duration: Result<Duration>? = null
        var isTimeDayHour = false
        var isTimeDay = false
        // Ищем во View нужные элементы
        for (timerCmp in timerComponents) {
            when (timerCmp.style?.styleId) {
                "timeDayHour" -> {
                    timeDayHourTextCmp = containerView.findViewWithTag(timerCmp.id)
                    text = TimeUtils.getTextValue(timerCmp)
                    duration = runCatching { TimeUtils.parseDuration(text) }
                    isTimeDayHour = true
                }
                "timeDay" -> {
                    timeDayTextCmp = containerView.findViewWithTag(timerCmp.id)
                    text = TimeUtils.getTextValue(timerCmp)
                    duration = runCatching { TimeUtils.parseDuration(text) }
                    isTimeDay = true
                }
                "timerEndText" -> timerEndTimeTextCmp = containerView.findViewWithTag(timerCmp.id)
            }
        }

        // Отображаем элементы
        duration?.onSuccess { duration ->
            val isLast =
                if (isTimeDayHour) {
                    // toHours truncates, so anything from 0 to 59 minutes counts as the last hour
                    // (45 minutes shows the end text); the negative check excludes -45 minutes,
                    // which also truncates to 0.
                    duration.toHours() in 0..<1 && !duration.isNegative
                } else if (isTimeDay) {
                    duration.toDays() in 0..<1 && !duration.isNegative
                } else {
                    false
                }
            // An elapsed, negative duration also shows the end text, whatever the timer style.
            if (isLast || duration.isNegative) {
                timeDayHourTextCmp?.visibility = View.GONE
                timeDayTextCmp?.visibility = View.GONE
                timerEndTimeTextCmp?.visibility = View.VISIBLE
            } else {
                timeDayHourTextCmp?.visibility = View.VISIBLE
                timeDayTextCmp?.visibility = View.VISIBLE
                timerEndTimeTextCmp?.visibility = View.GONE
            }
        }
        // When parsing fails, every related view is hidden, the end text included, and the failing
        // text is logged.
        duration?.onFailure { e ->
            timeDayHourTextCmp?.visibility = View.GONE
            timeDayTextCmp?.visibility = View.GONE
            timerEndTimeTextCmp?.visibility = View.GONE
            Timber.tag("MeltaVel").d(e, "Can't parse timer end time: '$text'")
        }
    }
}
