/*
 * Sends every stage of a Coil image load into a DesignCellRichField's icon. The start placeholder,
 * the error drawable and the successful result each replace the icon. The icon is cleared when the
 * lifecycle owner is destroyed. Equality and hashing follow the rich field, so two targets for the
 * same field are equal.
 */
package inv.feature.tutorials.core.presentation.cell

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.LifecycleOwner
import coil.target.GenericViewTarget
import ru.pellalor.nova.components.cell.rich.DesignCellRichField

/** Image target that shows the loaded drawable as the icon of a [DesignCellRichField]. */
internal class DesignCellRichIconViewTarget(
    private val richField: DesignCellRichField,
) : GenericViewTarget<View>() {

    /**
     * The base class reads and writes the current drawable through this property, so it is mapped
     * onto the field's icon.
     */
    override var drawable: Drawable?
        get() = richField.icon
        set(value) {
            richField.icon = value
        }

    override fun onStart(placeholder: Drawable?) {
        richField.icon = placeholder
    }

    override fun onError(error: Drawable?) {
        richField.icon = error
    }

    override fun onSuccess(result: Drawable) {
        richField.icon = result
    }

    /**
     * Clearing the icon on destroy stops the field from holding the loaded drawable after its
     * lifecycle ends.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        richField.icon = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DesignCellRichIconViewTarget) return false

        return richField == other.richField
    }

    /**
     * The rich field itself is reported as the target view, so Coil ties the request to that view.
     */
    override val view: View
        get() = richField

    override fun hashCode(): Int = richField.hashCode()

    override fun toString(): String = "IconViewTarget(view=$richField)"

}
