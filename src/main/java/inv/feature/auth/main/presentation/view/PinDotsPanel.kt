/*
 * Combines a row of PIN dots, drawn by a RecyclerView with PinDotsAdapter, and a warning TextView,
 * both inflated from one layout. Callers set pinSize as digits are typed. The setter pushes the
 * count into the adapter, redraws the row and refreshes the spoken description. showWarning
 * restyles the warning text and announces it. Construction inflates the layout, throws if either
 * child view is missing, and then attaches the adapter.
 */
package inv.feature.auth.main.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.views.ConstraintBinding
import app.pin.PinDotsAdapter
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

class PinDotsPanel(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet, 0) {

    /**
     * Declared before the init block, so it already exists when init reads pinSize through the
     * content description.
     */
    val pinDotsAdapter: PinDotsAdapter = PinDotsAdapter()

    val binding: ConstraintBinding

    /**
     * The count of filled dots is kept only in the adapter; there is no separate backing field.
     */
    var pinSize: Int
        get() = pinDotsAdapter.filledCount
        set(value) {
            pinDotsAdapter.filledCount = value
            // Rebinds every dot, since the adapter gets no per-item notice of the new count.
            pinDotsAdapter.notifyDataSetChanged()
            binding.secondView.contentDescription = pinCodeContentDescription
            // A count of 5 or more updates the description without announcing it. For example,
            // setting 3 announces the plural for quantity 3 with the arguments 3 and 5.
            if (value < 5) {
                binding.secondView.announceForAccessibility(pinCodeContentDescription)
            }
        }

    fun setWarningMinLines(nLines: Int) {
        (binding.firstView as TextView).setMinLines(nLines)
    }

    /**
     * Switches the warning TextView to the warning text appearance, sets the text and reads it
     * aloud for accessibility.
     */
    fun showWarning(text: String) {
        (binding.firstView as TextView).run {
            setTextAppearance(R.style.TextAppearance_DS_Footnote1_Warning)
            setText(text)
            announceForAccessibility(text)
        }
    }

    /**
     * Recomputed on each read from the current pinSize, which picks the plural form and is the
     * first format argument; 5 is passed as the second argument.
     */
    private val pinCodeContentDescription: String
        get() =
            resources.getQuantityString(
                R.plurals.pin_description_plural,
                pinSize,
                pinSize,
                5
            )

    init {
        LayoutInflater.from(context).inflate(R.layout.auth_main_pin_dots_panel, this)

        // Throws with the resource name when the inflated layout lacks this view, so a broken
        // layout fails at construction.
        val warningView = ViewBindings.findChildViewById(this, R.id.auth_warning) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.auth_warning))
            )
        val pinDotsView = ViewBindings.findChildViewById(this, R.id.pin_dots) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.pin_dots))
            )
        binding = ConstraintBinding(this, warningView, pinDotsView, 1)

        pinDotsView.adapter = pinDotsAdapter
        // Sets the starting description from the adapter's initial filled count.
        pinDotsView.contentDescription = pinCodeContentDescription
    }
}
