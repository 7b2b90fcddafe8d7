package overlay

import android.graphics.drawable.Drawable
import android.view.View

/**
 * An overlay for the workflow's widget lists: applyTo lays the drawable over a view, sized to it,
 * in place of the view's earlier overlay; without a drawable it clears the overlay.
 */
class OverlayBuilder(private val drawable: Drawable?) {

    fun applyTo(view: View) {
        view.overlay.clear()
        drawable?.let {
            it.setBounds(0, 0, view.width, view.height)
            view.overlay.add(it)
        }
    }
}
