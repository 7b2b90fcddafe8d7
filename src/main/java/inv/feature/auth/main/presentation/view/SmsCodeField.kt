/*
 * Shows an SMS code as five SmsDigitField cells inflated from one layout. Construction finds each
 * cell by ID in order and keeps the cells in a list. It throws if any cell is missing. setSmsCode
 * then spreads the characters of a code over that list by position.
 */
package inv.feature.auth.main.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

class SmsCodeField(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet, 0) {

    val digitFields: List<SmsDigitField>

    init {
        // Inflated without attaching and then added, so the inflated root is a single child of
        // this FrameLayout and is the parent searched below.
        val view = LayoutInflater.from(context).inflate(R.layout.auth_main_sms_field, this, false)
        addView(view)

        // Each lookup throws with the resource name if the layout lacks that ID.
        val field1 = ViewBindings.findChildViewById(view, R.id.digit_field_1) as SmsDigitField?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.digit_field_1))
            )

        val field2 = ViewBindings.findChildViewById(view, R.id.digit_field_2) as SmsDigitField?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.digit_field_2))
            )

        val field3 = ViewBindings.findChildViewById(view, R.id.digit_field_3) as SmsDigitField?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.digit_field_3))
            )

        val field4 = ViewBindings.findChildViewById(view, R.id.digit_field_4) as SmsDigitField?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.digit_field_4))
            )

        val field5 = ViewBindings.findChildViewById(view, R.id.digit_field_5) as SmsDigitField?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.digit_field_5))
            )

        // List order fixes which character each cell shows; index 0 is digit_field_1.
        digitFields = listOf(field1, field2, field3, field4, field5)
    }

    fun setSmsCode(smsCode: String) {
        // Cell i gets character i, or an empty string past the end of the code. For "123" the
        // first three cells show 1, 2 and 3 and the last two are cleared. An empty code clears
        // every cell, and characters past the fifth are ignored.
        digitFields.forEachIndexed { i, field ->
            val digit = if (i < smsCode.length) smsCode[i].toString() else ""
            field.setDigit(digit)
        }
    }
}
