/*
 * This styles the timer views after the wrapped TimerCountdownRenderer binding runs. The number
 * views get the full text style. The unit labels get only its text colour. The style decides which
 * of the four views are looked up: "timeDayHour" uses all four, and "timeDay" uses only the day
 * pair.
 */
package inv.feature.sbercmsservice.impl.presentation.rendering.components.text.timer

import android.view.View
import android.widget.TextView
import app.render.DelegatingComponentBinder
import inv.feature.sbercmsservice.api.domain.models.component.Component
import inv.feature.sbercmsservice.impl.presentation.rendering.utils.toColor
import ru.melrano.investor.R
import ixlavik.TextStyleBinder

internal class TimerTextStyleRenderer(renderer: TimerCountdownRenderer) :
    DelegatingComponentBinder(renderer) {

    override fun bind(view: View, component: Component) {
        // The wrapped binding runs before any styling; non-text or non-timer components stop after
        // it.
        super.bind(view, component)
        if (component !is Component.Text) return
        val textStyle = component.textStyle
        val style = component.style?.styleId
        // Without a textStyle, the views keep their layout defaults.
        if (!TimerStyleId.isTimerStyle(style) || textStyle == null) return

        var dayNumberView: TextView? = null
        var hourNumberView: TextView? = null
        var dayTextView: TextView? = null
        var hourTextView: TextView? = null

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

        dayNumberView?.let { TextStyleBinder.applyStyle(it, textStyle) }
        hourNumberView?.let { TextStyleBinder.applyStyle(it, textStyle) }
        // "#000000" is passed as the fallback colour for the unit labels.
        val color = textStyle.textColor.toColor("#000000")
        // Unit labels get only the colour, not the full text style applied to the numbers.
        dayTextView?.let { it.setTextColor(color) }
        hourTextView?.let { it.setTextColor(color) }
    }
}
