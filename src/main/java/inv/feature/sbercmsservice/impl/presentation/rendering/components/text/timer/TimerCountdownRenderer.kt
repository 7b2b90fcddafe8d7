/*
 * This fills a timer component's day and hour views from a duration parsed from its text, and
 * builds one content description for the whole countdown. The style picks which child views exist:
 * "timeDayHour" uses day and hour views, and "timeDay" uses only the day views. Numbers are
 * written as digits, and unit words are chosen as plurals in the app locale by the companion
 * helper. If parsing fails, the failure is logged and the views are not modified.
 */
package inv.feature.sbercmsservice.impl.presentation.rendering.components.text.timer

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import app.render.ComponentBinder
import app.util3.TimeUtils
import inv.feature.sbercmsservice.api.domain.models.component.Component
import localization.AppLocale
import timber.log.Timber
import ru.melrano.investor.R
import logging.Logger

internal class TimerCountdownRenderer : ComponentBinder {

    override fun bind(view: View, component: Component) {
        // Non-text components, or text components whose text is null, leave the view untouched.
        if (component !is Component.Text || component.text == null) return
        val style = component.style?.styleId
        if (!TimerStyleId.isTimerStyle(style)) return

        var dayNumberView: TextView? = null
        var hourNumberView: TextView? = null
        var dayTextView: TextView? = null
        var hourTextView: TextView? = null
        // Any other timer style leaves all four views null, so only the base countdown string
        // becomes the description.
        when (style) {
            "timeDayHour" -> {
                dayNumberView = view.findViewById(R.id.sbercmsservice_day_number_text)
                hourNumberView = view.findViewById(R.id.sbercmsservice_hour_number_text)
                dayTextView = view.findViewById(R.id.sbercmsservice_day_text)
                hourTextView = view.findViewById(R.id.sbercmsservice_hour_text)
            }
            "timeDay" -> {
                dayNumberView = view.findViewById(R.id.sbercmsservice_day_number_text)
                dayTextView = view.findViewById(R.id.sbercmsservice_day_text)
            }
            else -> Unit
        }

        val durationString = TimeUtils.getTextValue(component)
        // runCatching turns a parse exception into the onFailure branch below instead of crashing
        // the bind.
        val duration = runCatching { TimeUtils.parseDuration(durationString) }
        duration.onSuccess {
            val days = it.toDays()
            // Hours are the remainder after whole days: a 50-hour duration gives days = 2 and
            // hours = 50 % 24 = 2.
            val hours = it.toHours() % 24

            var foregroundDescription = view.resources
                .getString(R.string.sbercmsservice_countdown)
            // Both views must be found; if the layout lacks either id, the day part is skipped.
            if (dayNumberView != null && dayTextView != null) {
                dayNumberView.text = days.toString()
                dayTextView.text = getPluralText(
                    view.context,
                    R.plurals.count_days_simple_plurals,
                    days.toInt()
                )

                // The prefix plural is chosen by the same day count, so it agrees grammatically
                // with the number it precedes.
                val dayPrefix = getPluralText(
                    view.context,
                    R.plurals.sbercmsservice_left_to_go,
                    days.toInt()
                )

                // Parts are concatenated with no separators, so any spacing must come from the
                // string resources themselves.
                foregroundDescription +=
                    "$dayPrefix${dayNumberView.text}${dayTextView.text}"
            }

            if (hourNumberView != null && hourTextView != null) {
                hourNumberView.text = hours.toString()
                hourTextView.text = getPluralText(
                    view.context,
                    R.plurals.count_hours_simple_plurals,
                    hours.toInt()
                )

                foregroundDescription +=
                    "${hourNumberView.text}${hourTextView.text}"
            }

            view.contentDescription = foregroundDescription
        }
        // On failure, the view keeps whatever text and description it had before.
        duration.onFailure {
            val logger = Timber.Forest
            // Timber's tag applies only to the next log call, so it must precede d.
            logger.tag("MeltaVel")
            logger.d(
                it,
                "Can't parse timer end time: '$durationString' or " +
                    "duration between current time and timer end time."
            )
        }
    }

    private companion object {
        // Строка во множественном числе для локали приложения, а не системы
        private fun getPluralText(
            context: Context,
            resId: Int,
            additional: Int
        ): String {
            // The configuration is copied so the caller's context is not altered. Each call builds
            // a fresh localized context.
            val conf = Configuration(context.resources.configuration).apply {
                setLocale(AppLocale.locale)
            }
            val localeContext = context.createConfigurationContext(conf)
            return localeContext.resources.getQuantityString(resId, additional)
        }
    }
}
