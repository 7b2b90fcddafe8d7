/*
 * Adjusts the end-of-timer label of a component group that has timer-styled children, after the
 * parent bind has run. When the remaining duration is under the timer's threshold, the label
 * becomes "less than an hour" or "less than a day". One pass over the children records the parsed
 * duration and which timer style it came from. The same pass finds the end-text view inside the
 * widget container, using the child's id as its view tag. The companion parser turns a child's
 * text into a Duration, logging and returning null when parsing throws.
 */
package app.meltavel

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.render.DelegatingComponentBinder
import app.util3.TimeUtils
import inv.feature.sbercmsservice.api.domain.models.component.Component
import inv.feature.sbercmsservice.impl.presentation.rendering.components.text.timer.TimerStyleId
import timber.log.Timber
import java.time.Duration
import ru.melrano.investor.R

class TimerTextBinder(binder: TimerVisibilityBinder): DelegatingComponentBinder(binder) {
    override fun bind(view: View, component: Component) {
        super.bind(view, component)

        // Фильтруем виджеты с таймером
        val timerComponents =
            (component as? Component.ComponentGroup)?.components?.filter {
                    timerComponent -> TimerStyleId.isTimerStyle(timerComponent.style?.styleId)
            } ?: return
        if (timerComponents.isEmpty()) {
            return
        }

        // Ищем нужные компоненты
        val containerView = view.findViewById<ConstraintLayout>(R.id.widget_container) ?: return
        var timerDuration: Duration? = null
        var isEightHours = false
        var isDropDays = false
        var timerEndTimeTextCmp: View? = null
        // With several timer children the last one's duration wins, but both flags can end up set,
        // and the day-hour flag then takes precedence below.
        for (timerCmp in timerComponents) {
            when (timerCmp.style?.styleId) {
                // Таймер с днями и часами
                "timeDayHour" -> {
                    // A null result here overwrites any duration parsed from an earlier timer
                    // child.
                    var result = parseEndTime(timerCmp)
                    timerDuration = result
                    isEightHours = true
                }
                // Суточный таймер
                "timeDay" -> {
                    val result = parseEndTime(timerCmp)
                    timerDuration = result
                    isDropDays = true
                }
                // Текст, отображаемый по окончании таймера
                "timerEndText" -> {
                    timerEndTimeTextCmp = containerView.findViewWithTag(timerCmp.id)
                }
            }
        }
        // Nothing changes when no timer parsed, for example when the group holds only a
        // timerEndText child.
        if (timerDuration == null) {
            return
        }

        // Проверяем нужно ли обновить зависимые компоненты
        if (isEightHours) {
            // Для таймера с днями и часами
            if (timerDuration.toHours() in 0..<1 && !timerDuration.isNegative) {
                // A missing view leaves the text untouched, but a tagged view that is not a
                // TextView makes this cast throw.
                val timerEndTimeTextView = timerEndTimeTextCmp as TextView?
                // Устанавливаем текст и описание для специальных возможностей
                timerEndTimeTextView?.text = view.resources.getText(R.string.sbercmsservice_less_than_hour)
                // The accessibility description is the countdown prefix joined directly to the
                // spoken less-than-hour phrase.
                timerEndTimeTextView?.contentDescription =
                    "${view.resources.getString(R.string.sbercmsservice_countdown)}${view.resources.getString(R.string.sbercmsservice_less_than_hour_talkback)}"
            }
        } else if (isDropDays) {
            // Для суточного таймера
            if (timerDuration.toDays() in 0..<1 && !timerDuration.isNegative) {
                val timerEndTimeTextView = timerEndTimeTextCmp as TextView?
                // Устанавливаем текст и описание для специальных возможностей
                timerEndTimeTextView?.text = view.resources.getText(R.string.sbercmsservice_less_than_day)
                timerEndTimeTextView?.contentDescription =
                    "${view.resources.getString(R.string.sbercmsservice_countdown)}${view.resources.getString(R.string.sbercmsservice_less_than_day_talkback)}"
            }
        }
    }

    companion object {
        fun parseEndTime(component: Component): Duration? {
            val text = TimeUtils.getTextValue(component)
            val result = runCatching { TimeUtils.parseDuration(text) }
            result.onFailure {
                Timber.tag("MeltaVel").d("Can't parse timer end time: '$text'")
            }
            // Null tells the caller the text was not a parsable duration.
            return result.getOrNull()
        }
    }
}
