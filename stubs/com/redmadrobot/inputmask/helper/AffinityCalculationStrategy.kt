// Stand-in for the input-mask library's affinity strategy (com.redmadrobot input-mask-android is
// not served here): how well a mask fits the typed text, so that the text field's listener can
// pick among its primary and affine formats.
package com.redmadrobot.inputmask.helper

import caret.CaretString

enum class AffinityCalculationStrategy {
    /** Characters of the typed text that stand in the same place in the formatted text, less those that don't. */
    WHOLE_STRING,

    /** The length of the typed and formatted texts' common beginning. */
    PREFIX,

    /** Fits while the typed text is no longer than the mask's text; the nearer to full, the better. */
    CAPACITY,

    /** Fits while the extracted value is no longer than the mask's value; the nearer to full, the better. */
    EXTRACTED_VALUE_CAPACITY;

    internal fun affinity(mask: Mask, text: CaretString): Int {
        val result = mask.apply(text)
        val typed = text.string
        val formatted = result.formattedText.string
        return when (this) {
            WHOLE_STRING -> {
                var affinity = 0
                for (i in 0 until minOf(typed.length, formatted.length)) {
                    affinity += if (typed[i] == formatted[i]) 1 else -1
                }
                affinity - Math.abs(typed.length - formatted.length)
            }
            PREFIX -> typed.commonPrefixWith(formatted).length
            CAPACITY -> fill(typed.length, mask.acceptableTextLength())
            EXTRACTED_VALUE_CAPACITY -> fill(result.extractedValue.length, mask.acceptableValueLength())
        }
    }

    private fun fill(length: Int, capacity: Int): Int =
        if (length > capacity) Int.MIN_VALUE else length - capacity
}
