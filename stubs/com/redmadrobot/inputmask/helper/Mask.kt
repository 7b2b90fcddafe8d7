// Stand-in for the input-mask library's Mask (com.redmadrobot input-mask-android is not served
// here): formats typed text by a mask format and extracts the value that the mask takes in.
package com.redmadrobot.inputmask.helper

import caret.CaretString
import notation.Notation

/**
 * Applies [format] (see Compiler) to text: input characters that a mandatory slot doesn't take are dropped,
 * shown and fixed characters are put in as the input reaches them (and after the last input when
 * the caret gravity is Backward(true), the autocomplete), and the caret keeps its place among the
 * input characters.
 */
class Mask @JvmOverloads constructor(format: String, customNotations: List<Notation> = emptyList()) {

    /** [complete]: every mandatory slot of the mask took a character. */
    class Result(val formattedText: CaretString, val extractedValue: String, val complete: Boolean = false)

    private val slots = Compiler(customNotations).compile(format)

    fun apply(text: CaretString): Result {
        val input = text.string
        val autocomplete = (text.caretGravity as? CaretString.CaretGravity.Backward)?.isSet == true
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var index = 0
        var caret = -1
        var slot = 0
        while (slot < slots.size) {
            val current = slots[slot]
            if (caret < 0 && index >= text.caretPosition) caret = formatted.length
            if (current.characters == null) {
                if (index >= input.length && !autocomplete) break
                if (index < input.length && input[index] == current.shown) index++
                formatted.append(current.shown)
                if (current.extracted) extracted.append(current.shown)
                slot++
                continue
            }
            if (index >= input.length) break
            val ch = input[index++]
            if (current.characters.indexOf(ch) < 0) {
                // An optional slot lets the character try the next slot; a mandatory one drops it.
                if (current.optional) { index--; slot++ }
                continue
            }
            formatted.append(ch)
            extracted.append(ch)
            if (!current.repeat) slot++
        }
        if (caret < 0 || index <= text.caretPosition) caret = formatted.length
        val complete = slots.drop(slot).none { it.characters != null && !it.optional && !it.repeat }
        return Result(CaretString(formatted.toString(), caret, text.caretGravity), extracted.toString(), complete)
    }

    /** How many characters the formatted text can hold (Int.MAX_VALUE with a repeating slot). */
    internal fun acceptableTextLength(): Int =
        if (slots.any { it.repeat }) Int.MAX_VALUE else slots.size

    /** How many characters the extracted value can hold (Int.MAX_VALUE with a repeating slot). */
    internal fun acceptableValueLength(): Int =
        if (slots.any { it.repeat }) Int.MAX_VALUE else slots.count { it.extracted }
}
