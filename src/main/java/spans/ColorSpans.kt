package spans

import android.text.SpannableStringBuilder
import androidx.annotation.ColorInt
import androidx.core.text.color

/** Appends [text] in [color]. */
fun SpannableStringBuilder.appendColorSpan(text: CharSequence, @ColorInt color: Int): SpannableStringBuilder =
    color(color) { append(text) }
