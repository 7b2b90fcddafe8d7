package textspans

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.text.inSpans

/** Appends [text] drawn in [color]. */
fun SpannableStringBuilder.appendColorSpan(text: CharSequence, color: Int): SpannableStringBuilder =
    inSpans(ForegroundColorSpan(color)) { append(text) }
