package textview

import android.graphics.text.LineBreaker
import android.os.Build
import android.text.Layout
import android.widget.TextView

/** Settings that the design components give every text view they inflate. */
object TextViewHelper {

    /** Plain line breaking: no hyphenation and the simple break strategy. */
    @JvmStatic
    fun applyDefaults(textView: TextView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
            textView.breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
        }
    }
}
