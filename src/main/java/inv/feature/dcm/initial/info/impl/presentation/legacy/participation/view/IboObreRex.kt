/*
 * Amount input with a description line beneath it, inflated from one layout into this
 * ConstraintLayout. addValidatedTextWatcher stacks a NumberInputWatcher and an AmountTextWatcher
 * on the EditText and records both in watchers, so clearTextWatchers can detach them. Calling it
 * twice without clearing leaves both pairs active, and each pair calls its own onChange. setState
 * restyles both views, and setClickableDescription renders markdown whose link fills the field.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import obrerex.FocusLostListener
import app.text2.NumberInputWatcher
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models.InputState
import app.text.links.LinkTextRenderer
import io.noties.markwon.Markwon as MarkdownFactory
import java.math.BigDecimal
import ru.melrano.investor.R

/**
 * Поле ввода суммы с описанием под ним
 */
class IboObreRex @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet, 0) {

    /**
     * Typed as Any, but only TextWatchers are ever added, which the cast in clearTextWatchers
     * relies on.
     */
    private val watchers = arrayListOf<Any>()

    val inputEditText: EditText
    private val descriptionTextView: TextView

    init {
        // The layout is attached to this view before the lookups below, and the !! make
        // construction fail if either id is absent.
        LayoutInflater.from(context).inflate(R.layout.legacy_ibo_participation_input_internal, this, true)
        inputEditText = findViewById<EditText>(R.id.input_edit_text)!!
        descriptionTextView = findViewById<TextView>(R.id.input_description_text_view)!!
    }

    fun setHint(hint: String) {
        inputEditText.hint = hint
    }

    fun getHint(): String {
        return inputEditText.hint.toString()
    }

    fun setInputTextValue(text: String) {
        inputEditText.setText(text)
    }

    /** Empties the field, so only its hint shows. */
    fun clearInput() {
        inputEditText.text.clear()
    }

    fun getInputTextValue(): String {
        return inputEditText.text.toString()
    }

    fun setDescription(text: String) {
        descriptionTextView.text = text
    }

    fun getDescription(): String {
        return descriptionTextView.text.toString()
    }

    /**
     * When error is true, both the description and the input switch to critical text appearances.
     * When it is false, they go back to the secondary and default title ones.
     */
    fun setState(error: Boolean) {
        descriptionTextView.apply {
            setTextAppearance(if (error) R.style.TextAppearance_DS_Footnote1_Critical else R.style.TextAppearance_DS_Footnote1_Secondary)
        }
        inputEditText.apply {
            setTextAppearance(if (error) R.style.TextAppearance_DS_Title1_Critical else R.style.TextAppearance_DS_Title1)
        }
    }

    fun setSelection(position: Int) {
        inputEditText.setSelection(position)
    }

    fun setFocusLostListener(listener: () -> Unit) {
        inputEditText.onFocusChangeListener = FocusLostListener(listener)
    }

    fun addValidatedTextWatcher(
            initialValue: String,
            fractionDigitsCount: Int,
            min: BigDecimal,
            max: BigDecimal,
            onChange: (InputState, String) -> Unit
    ) {
        val inputWatcher = NumberInputWatcher(
                currencySymbol = initialValue,
                editText = inputEditText,
                decimalPlaces = fractionDigitsCount
        )
        // This watcher is registered before minMaxWatcher, so for each edit it runs first and
        // AmountTextWatcher reads its value afterwards.
        inputEditText.addTextChangedListener(inputWatcher)
        watchers.add(inputWatcher)
        val minMaxWatcher = AmountTextWatcher(
                inputWatcher,
                min,
                max,
                onChange
        )
        inputEditText.addTextChangedListener(minMaxWatcher)
        watchers.add(minMaxWatcher)
    }

    fun clearTextWatchers() {
        watchers.forEach { inputEditText.removeTextChangedListener(it as TextWatcher) }
        watchers.clear()
    }

    fun setClickableDescription(text: String, sum: String) {
        val markwon = MarkdownFactory.builder(context)
        // A link tap writes sum into the field, which fires any watchers added by
        // addValidatedTextWatcher just as typing would.
        markwon.usePlugin(LinkTextRenderer(context) {
            inputEditText.setText(sum)
        })
        markwon.build().setMarkdown(descriptionTextView, text)
    }

}
