package spacing

import android.text.Spanned
import android.widget.TextView
import androidx.annotation.Px
import androidx.core.widget.TextViewCompat
import io.noties.markwon.AbstractMarkwonPlugin

/**
 * Markwon plugin that sets the line height, in pixels, of each text view it renders into.
 */
class LineSpacingPlugin(@Px private val lineHeight: Int) : AbstractMarkwonPlugin() {

    override fun beforeSetText(textView: TextView, markdown: Spanned) {
        TextViewCompat.setLineHeight(textView, lineHeight)
    }
}
