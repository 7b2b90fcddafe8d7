/*
 * Styles a lesson link with set colors and no underline, and sends taps to a callback with its
 * label and URL.
 */
package inv.feature.tutorials.core.presentation.utils

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View

internal class LessonUrlSpan(
    private val color: Int,
    private val bgColor: Int,
    private val callback: (label: String, url: String) -> Unit,
    private val label: String,
    url: String
) : URLSpan(url) {

    override fun onClick(view: View) {
        callback(label, url)
    }

    override fun updateDrawState(paint: TextPaint) {
        // The parent styling runs first so the lines below replace its underline and color.
        super.updateDrawState(paint)
        paint.isUnderlineText = false
        paint.color = color
        paint.bgColor = bgColor
    }
}
