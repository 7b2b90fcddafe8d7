/*
 * This tints the backgrounds of the timer's number views with the component's colour and alpha.
 * bind stores the number views in fields for the current style, and applyColor later reads those
 * fields. It wraps TimerOutlineRenderer.
 */
package inv.feature.sbercmsservice.impl.presentation.rendering.components.text.timer

import android.graphics.Color
import android.view.View
import android.widget.TextView
import cms.style.ComponentColorBinder
import inv.feature.sbercmsservice.api.domain.models.component.Component
import ru.melrano.investor.R

internal class TimerDigitBackgroundRenderer(
    renderer: TimerOutlineRenderer,
) : ComponentColorBinder(renderer) {

    private var dayNumberView: TextView? = null
    private var hourNumberView: TextView? = null

    override fun bind(view: View, component: Component) {
        val style = component.style?.styleId
        // Non-timer styles return before super.bind, so the wrapped renderers are not invoked for
        // them.
        if (!TimerStyleId.isTimerStyle(style)) return

        when (style) {
            "timeDayHour" -> {
                dayNumberView = view.findViewById(R.id.sbercmsservice_day_number_text)
                hourNumberView = view.findViewById(R.id.sbercmsservice_hour_number_text)
            }
            "timeDay" -> {
                dayNumberView = view.findViewById(R.id.sbercmsservice_day_number_text)
                // This clears a reference left by an earlier "timeDayHour" bind, so that hour view
                // is not tinted.
                hourNumberView = null
            }
            else -> Unit
        }

        // The fields are resolved before this call, because applyColor reads them.
        super.bind(view, component)
    }

    override fun applyColor(
        view: View,
        rgb: Int,
        alpha: Int,
    ) {
        val red = Color.red(rgb)
        val green = Color.green(rgb)
        val blue = Color.blue(rgb)
        // The alpha of rgb is replaced: rgb 0xFF336699 with alpha 0x80 gives 0x80336699.
        val argb = Color.argb(alpha, red, green, blue)
        dayNumberView?.setBackgroundColor(argb)
        hourNumberView?.setBackgroundColor(argb)
    }
}
