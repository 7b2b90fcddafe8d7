package spans

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 * [text] with the first occurrence of [part] painted in [color]; without one, [text] unchanged.
 */
fun highlightText(@ColorInt color: Int, part: String, text: String): CharSequence {
    val start = text.indexOf(part)
    if (part.isEmpty() || start < 0) return text
    return SpannableString(text).apply {
        setSpan(ForegroundColorSpan(color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
