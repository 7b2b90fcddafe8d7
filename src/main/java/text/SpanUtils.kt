package text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/** Helpers for building styled text. */
object SpanUtils {

    /** Appends text to the builder in the given color. */
    @JvmStatic
    fun appendColored(builder: SpannableStringBuilder, text: CharSequence, @ColorInt color: Int): SpannableStringBuilder =
        builder.append(text, ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
