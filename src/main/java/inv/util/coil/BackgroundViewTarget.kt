/*
 * A Coil target that shows the placeholder, result and error drawables as a view's background
 * instead of image content. Equality and the hash code follow only the wrapped view, so two
 * targets for the same view count as equal.
 */
package inv.util.coil

import android.graphics.drawable.Drawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import coil.target.GenericViewTarget

/**
 * A class that directly sets the drawable for an given view background.
 */
open class BackgroundViewTarget(view: ConstraintLayout) : GenericViewTarget<View>() {

    override val view: View = view

    override var drawable: Drawable?
        get() = view.background
        set(value) {
            view.background = value
        }

    override fun onStart(placeholder: Drawable?) {
        view.background = placeholder
    }

    override fun onSuccess(result: Drawable) {
        view.background = result
    }

    override fun onError(error: Drawable?) {
        view.background = error
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is BackgroundViewTarget && view == other.view
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }

    override fun toString() = "BackgroundViewTarget(view=$view)"

    /**
     * Clears the background on destroy so the view no longer holds the loaded drawable.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        view.background = null
    }
}
