/*
 * Digit key view that inflates a layout with a letters text and a number text, wraps them in
 * SelectableRootBinding and fills them from styled attributes. The digit string also becomes the
 * content description and is the source of getDigitValue. The text sizes of both views are
 * captured after the attributes are applied.
 */
package inv.feature.auth.main.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import layout.binding.SelectableRootBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

class NumericKeyboardButton @JvmOverloads constructor(
      context: Context,
      attrs: AttributeSet
) : FrameLayout(context, attrs, 0) {

    /**
     * Set only from the styleable attribute at index 0. An absent attribute leaves it empty.
     */
    private var digit = ""
    @JvmField internal val lettersTextSize: Float
    @JvmField internal val digitTextSize: Float
    @JvmField internal val binding: SelectableRootBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.auth_main_numeric_keyboard_button, this, false)
        addView(view)

        // обязательный view из разметки; если его нет - ошибка с именем ресурса
        fun requireChild(id: Int): View {
            val child: View? = ViewBindings.findChildViewById(view, id)
            return child
                  ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val lettersView = requireChild(R.id.keyboard_button_letters) as TextView
        val numberView = requireChild(R.id.keyboard_button_number) as TextView

        // firstView is the letters view and secondView is the number view. The setters below rely
        // on that order.
        binding = SelectableRootBinding(view as LinearLayout, lettersView, numberView, 0)

        context.obtainStyledAttributes(attrs, R.styleable.NumericKeyboardButton, 0, 0).run {
            setDigit(digit = getString(0).orEmpty())
            setLetters(letters = getString(1).orEmpty())
            // Letters are shown unless the attribute at index 2 is set to false.
            setLettersVisibility(isVisible = getBoolean(
                  2,
                  true
            ))
            recycle()
        }

        // TextView.textSize is in pixels and is read after the attributes have been applied.
        digitTextSize = numberView.textSize
        lettersTextSize = lettersView.textSize
    }

    /**
     * Returns only the first character. It throws NoSuchElementException when no digit was set.
     */
    fun getDigitValue() = digit.first()

    private fun setDigit(digit: String) {
        this.digit = digit

        with(binding.secondView as TextView) {
            text = digit
        }
        // The digit also becomes this view's content description for accessibility.
        contentDescription = digit
    }

    private fun setLetters(letters: String) {
        (binding.firstView as TextView).text = letters
    }

    private fun setLettersVisibility(isVisible: Boolean) {
        binding.firstView.isVisible = isVisible
    }
}
