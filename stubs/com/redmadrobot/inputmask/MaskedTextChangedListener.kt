// Stand-in for the input-mask library's text-changed listener (com.redmadrobot input-mask-android
// is not served here): it masks what is typed into an EditText with the Mask stand-in.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import caret.CaretString
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import com.redmadrobot.inputmask.helper.Mask
import notation.Notation

/**
 * After each edit of [field] the text is put in the form of the best fitting mask (the primary
 * format, or an affine one that [affinityCalculationStrategy] rates higher), the caret keeps its
 * place among the typed characters, and [valueListener] gets the formatted text, the value that
 * the mask takes in and whether the mask is filled. With [autocomplete], the mask's fixed
 * characters after the last typed one are put in as the text grows.
 */
open class MaskedTextChangedListener(
    primaryFormat: String,
    affineFormats: List<String>,
    customNotations: List<Notation>,
    private val affinityCalculationStrategy: AffinityCalculationStrategy,
    private val autocomplete: Boolean,
    private val field: EditText,
    private val valueListener: ValueListener?,
) : TextWatcher {

    /** Told the masked text after each edit. */
    interface ValueListener {
        fun onValueChanged(formattedValue: String, extractedValue: String, maskFilled: Boolean)
    }

    companion object {
        /** Puts a listener with these formats on [field] and returns it. */
        @JvmStatic
        fun installOn(
            field: EditText,
            primaryFormat: String,
            affineFormats: List<String>,
            customNotations: List<Notation>,
            affinityCalculationStrategy: AffinityCalculationStrategy,
            autocomplete: Boolean,
            valueListener: ValueListener?,
        ): MaskedTextChangedListener {
            val listener = MaskedTextChangedListener(primaryFormat, affineFormats, customNotations, affinityCalculationStrategy, autocomplete, field, valueListener)
            field.addTextChangedListener(listener)
            return listener
        }
    }

    private val primaryMask = Mask(primaryFormat, customNotations)
    private val affineMasks = affineFormats.map { Mask(it, customNotations) }

    private var caretPosition = 0
    private var deleting = false
    private var updating = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        deleting = before > 0 && count == 0
        caretPosition = if (deleting) start else start + count
    }

    override fun afterTextChanged(edit: Editable) {
        // Putting the masked text in calls this listener again; that call changes nothing.
        if (updating) return
        val text = edit.toString()
        val caret = CaretString(text, minOf(caretPosition, text.length), CaretString.CaretGravity.Backward(autocomplete && !deleting))
        val result = pickMask(caret).apply(caret)
        val formatted = result.formattedText.string
        if (formatted != text) {
            updating = true
            try {
                edit.replace(0, edit.length, formatted)
            } finally {
                updating = false
            }
        }
        field.setSelection(minOf(result.formattedText.caretPosition, field.length()))
        valueListener?.onValueChanged(formatted, result.extractedValue, result.complete)
    }

    private fun pickMask(text: CaretString): Mask {
        var best = primaryMask
        var bestAffinity = affinityCalculationStrategy.affinity(primaryMask, text)
        for (mask in affineMasks) {
            val affinity = affinityCalculationStrategy.affinity(mask, text)
            if (affinity > bestAffinity) {
                best = mask
                bestAffinity = affinity
            }
        }
        return best
    }
}
