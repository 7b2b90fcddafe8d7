/*
 * After the wrapped text-style renderer binds, this gives the timer's number views rounded
 * corners. It clips them to an outline built from the component's layout corner radius.
 * "timeDayHour" rounds both day and hour numbers, and "timeDay" rounds only the day number.
 */
package inv.feature.sbercmsservice.impl.presentation.rendering.components.text.timer

import android.view.View
import android.widget.TextView
import app.render.DelegatingComponentBinder
import inv.feature.sbercmsservice.api.domain.models.component.Component
import ru.melrano.investor.R
import ixlavik.RoundedOutlineProvider

internal class TimerOutlineRenderer(renderer: TimerTextStyleRenderer) : DelegatingComponentBinder(renderer) {
    override fun bind(view: View, component: Component) {
        // The wrapped binding runs first, even for components the guards below skip.
        super.bind(view, component)
        val style = component.style?.styleId
        if (!TimerStyleId.isTimerStyle(style)) return
        // With no corner radius, no clipping is applied.
        val radius = component.layout?.cornerRadius ?: return
        var dayNumberView: TextView? = null
        var hourNumberView: TextView? = null
        when (style) {
            "timeDayHour" -> {
                dayNumberView = view.findViewById(R.id.sbercmsservice_day_number_text)
                hourNumberView = view.findViewById(R.id.sbercmsservice_hour_number_text)
            }
            "timeDay" -> {
                dayNumberView = view.findViewById(R.id.sbercmsservice_day_number_text)
            }
            else -> Unit
        }
        // Only a positive radius clips; zero or a negative radius leaves the views' existing
        // outline settings unchanged.
        if (radius.compareTo(0f) > 0) {
            dayNumberView?.clipToOutline = true
            dayNumberView?.outlineProvider = RoundedOutlineProvider(radius)
            hourNumberView?.clipToOutline = true
            hourNumberView?.outlineProvider = RoundedOutlineProvider(radius)
        }
    }
}
