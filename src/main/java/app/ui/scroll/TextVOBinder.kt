package app.ui.scroll

import android.widget.TextView
import feed.vo.TextVO

/**
 * Shows a feed text: its text, and its description for accessibility services.
 */
infix fun TextView.bindText(value: TextVO) {
    text = value.text
    contentDescription = value.desc
}
