/*
 * Card view that inflates its own layout and finds the card, description, icon and value child
 * views. It wraps them in a SkeletonItemBinding and fills them from XML attributes. The four
 * setters cast the binding's generic fields back to their real view types, so they rely on the
 * field order used when the binding is built.
 */
package inv.feature.infoservice.research.api.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.bindings2.SkeletonItemBinding
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import styleable.Styleables

class InvestMoodCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    val binding: SkeletonItemBinding


    init {
        LayoutInflater.from(context).inflate(R.layout.invest_mood_card_view, this)

        // Each lookup throws NullPointerException, naming the resource, if the inflated layout
        // lacks that ID.
        val card = ViewBindings.findChildViewById(this, R.id.card) as CardView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.card))
        val description = ViewBindings.findChildViewById(this, R.id.mood_description) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mood_description))
        val icon = ViewBindings.findChildViewById(this, R.id.mood_icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mood_icon))
        val value = ViewBindings.findChildViewById(this, R.id.mood_value) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mood_value))
        // Field mapping that the setters depend on: rootViewVar is the card, tempEndLine the
        // description, view the icon and tempStartLine the value.
        binding = SkeletonItemBinding(this, card, description, icon, value)

        context.obtainStyledAttributes(
            attrs,
            R.styleable.InvestMoodCardView, 0, 0
        ).apply {
            // Attribute index 3 feeds setValue and index 1 feeds setDescription. Missing or empty
            // strings are skipped, so the text set in the layout stays.
            getString(3)
                ?.takeIf { it.isNotEmpty() }
                ?.let(::setValue)
            getString(1)
                ?.takeIf { it.isNotEmpty() }
                ?.let(::setDescription)

            // Index 2 is read unconditionally, so a missing attribute passes null and clears the
            // icon.
            setIcon(getDrawable(2))
            // Without index 0 the card background becomes transparent.
            setBackground(getColor(0, Color.TRANSPARENT))

            // recycle must follow every read, because the TypedArray can't be used afterwards.
            recycle()
        }
    }

    fun setBackground(@ColorInt color: Int) {
        (binding.rootViewVar as CardView).setCardBackgroundColor(color)
    }

    fun setDescription(text: CharSequence) {
        (binding.tempEndLine as TextView).text = text
    }

    fun setIcon(drawable: Drawable?) {
        (binding.view as ImageView).setImageDrawable(drawable)
    }

    fun setValue(text: CharSequence) {
        (binding.tempStartLine as TextView).text = text
    }
}
