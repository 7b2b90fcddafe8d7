/*
 * Inflates the price change layout into this LinearLayout and wraps its two arrow images and its
 * dot, percent and value texts in a SectionBinding. Construction fails if any of those children is
 * missing. The grow and fall colours are then resolved from theme attributes, once, at
 * construction. Up and down arrow drawables are prepared tinted with those colours, and callers
 * read colours and arrows through the positive and negative getters.
 */
package inv.design.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.views.SectionBinding
import ui.common.ViewResourcesKt
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import androidx.viewbinding.ViewBindings

class InstrumentChangeView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs, 0) {

    val binding: SectionBinding

    init {
        // Inflation must come first, because the lookups below search children that exist only
        // once the layout is attached to this view.
        LayoutInflater.from(context).inflate(R.layout.change_view, this)
        // Each required child is looked up by id, and a missing one throws NullPointerException
        // naming the resource, so a layout that drops an id fails here rather than on first use.
        val changeArrowBeforePercent =
            ViewBindings.findChildViewById(this, R.id.changeArrowBeforePercent) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.changeArrowBeforePercent)
                )
        val changeArrowBeforeValue =
            ViewBindings.findChildViewById(this, R.id.changeArrowBeforeValue) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.changeArrowBeforeValue)
                )
        val changeDot =
            ViewBindings.findChildViewById(this, R.id.changeDot) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.changeDot)
                )
        val changePercent =
            ViewBindings.findChildViewById(this, R.id.changePercent) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.changePercent)
                )
        val changeValue =
            ViewBindings.findChildViewById(this, R.id.changeValue) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.changeValue)
                )
        binding = SectionBinding(
            this,
            changeArrowBeforePercent,
            changeArrowBeforeValue,
            changeDot,
            changePercent,
            changeValue,
            0
        )
    }

    /**
     * Initialisers run in textual order after the init block above, so both colours exist before
     * the arrows below are tinted; a later theme change does not update them.
     */
    val growColor: Int = ThemeAttrs.resolveColor(R.attr.instrumentChangeGrowColor, context)
    val fallColor: Int = ThemeAttrs.resolveColor(R.attr.instrumentChangeFallColor, context)

    /**
     * mutate() gives this view its own drawable state, so the tint does not spread to other users
     * of the same resource; if loading yields null, the arrow stays null and no tint is applied.
     */
    private val growArrow = ViewResourcesKt.getDrawableSafe(context, R.drawable.ic_10_arrow_up)?.mutate()
        ?.apply { setTint(growColor) }
    private val fallArrow =
        ViewResourcesKt.getDrawableSafe(context, R.drawable.ic_10_arrow_down)?.mutate()
            ?.apply { setTint(fallColor) }

    /** The grow and fall colours and arrows under the names that the instrument card holder reads. */
    val positiveColor: Int get() = growColor
    val negativeColor: Int get() = fallColor
    val positiveDrawable: Drawable? get() = growArrow
    val negativeDrawable: Drawable? get() = fallArrow
}
