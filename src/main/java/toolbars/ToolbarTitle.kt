package toolbars

import android.widget.TextView
import androidx.appcompat.widget.Toolbar

/**
 * The toolbar's title view: its child TextView that shows the current title, or null when none
 * does (no title set yet).
 */
fun Toolbar.findTitleView(): TextView? =
    (0 until childCount)
        .map { getChildAt(it) }
        .filterIsInstance<TextView>()
        .firstOrNull { it.text == title }
