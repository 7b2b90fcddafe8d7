package timerbinding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.render.ComponentBinder
import app.render.DelegatingComponentBinder
import inv.feature.sbercmsservice.api.domain.models.component.Component

/**
 * Outermost binder of a timer text: after the wrapped chain has bound the view, its digits get
 * tabular figures, so that the countdown keeps its width while the numbers change.
 */
class TimerDigitsBinder(binder: ComponentBinder) : DelegatingComponentBinder(binder) {
    override fun bind(view: View, component: Component) {
        super.bind(view, component)
        if (component is Component.Text) applyTabularDigits(view)
    }

    private fun applyTabularDigits(view: View) {
        when (view) {
            is TextView -> view.fontFeatureSettings = TABULAR_NUMBERS
            is ViewGroup -> for (index in 0 until view.childCount) applyTabularDigits(view.getChildAt(index))
        }
    }

    private companion object {
        const val TABULAR_NUMBERS = "tnum"
    }
}
