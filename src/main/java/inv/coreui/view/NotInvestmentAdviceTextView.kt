/*
 * A text view that appends a clickable "more details" word to its disclaimer text and opens
 * NotInvestmentAdviceDialog when that word is tapped. The second init block runs after the empty
 * initializer, so it sets the default disclaimer through the setter.
 */
package inv.coreui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textview.MaterialTextView
import app.ui.text2.LinkTouchMethod
import ru.melrano.investor.R
import utils.activity

class NotInvestmentAdviceTextView : MaterialTextView {

    private class DisclaimerSpan(
        private val action: () -> Unit
    ) : ClickableSpan() {
        override fun onClick(widget: View) = action()

        //уберем подчеркивание ссылки
        override fun updateDrawState(ts: TextPaint) {
            super.updateDrawState(ts)
            ts.isUnderlineText = false
        }

    }

    init {
        movementMethod = LinkTouchMethod
    }

    var disclaimerText: String = ""
        set(value) {
            // For "Abc" and a four-letter word: "Abc " is length 4, the word brings it to 8, the
            // span covers 4 to 8, and the exclusive flags keep the trailing "." at 8 unlinked.
            val spannableStringBuilder = SpannableStringBuilder().apply {
                append(value)
                append(" ")
                val more = resources.getString(R.string.more_details)
                append(more)
                setSpan(
                    DisclaimerSpan { context.activity?.supportFragmentManager?.also {
                        NotInvestmentAdviceDialog().show(it, NotInvestmentAdviceDialog.TAG)
                    } },
                    length - more.length,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append(".")
            }

            val spannedString = SpannedString(spannableStringBuilder)
            // The getter returns the composed string, suffix included, not the value that was
            // passed in.
            field = spannedString.toString()
            text = spannedString
        }

    constructor(
        context: Context,
        attributeSet: AttributeSet
    ) : super(context, attributeSet, 0)


    init {
        disclaimerText = resources.getString(R.string.disclaimer)
    }

}
