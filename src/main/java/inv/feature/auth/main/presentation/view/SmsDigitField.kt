/*
 * Shows one digit of an SMS code next to an underline view and tints the cell by whether it holds
 * a digit. Construction inflates the layout, finds the digit and underline views, and wraps them
 * in a DescTitleBinding that setDigit later uses.
 */
package inv.feature.auth.main.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.views.DescTitleBinding
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import androidx.viewbinding.ViewBindings

class SmsDigitField(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet, 0) {

    val binding: DescTitleBinding

    /**
     * An empty digit clears the text and tints the binding's root with the
     * ds_segmentedControlDivider theme color; any other text uses ds_backgroundBrandConstant. The
     * colors are resolved from the current theme on every call.
     */
    fun setDigit(digit: CharSequence) {
        (binding.titleView as TextView).text = digit
        binding.rootView.backgroundTintList = if (digit.isEmpty()) {
            ThemeAttrs.resolveColorStateList(R.attr.ds_segmentedControlDivider, context)
        } else {
            ThemeAttrs.resolveColorStateList(R.attr.ds_backgroundBrandConstant, context)
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.auth_main_sms_digit_field, this, false)
        addView(view)

        val digitView = ViewBindings.findChildViewById(view, R.id.digit_tv) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.digit_tv))
            )
        val underlineView = ViewBindings.findChildViewById(view, R.id.underline_view) as View?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.underline_view))
            )

        // Assumes the layout root is a ConstraintLayout; any other root type makes this cast
        // throw.
        binding = DescTitleBinding(view as ConstraintLayout, digitView, underlineView)
    }
}
