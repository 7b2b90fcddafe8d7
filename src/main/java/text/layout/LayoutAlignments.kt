/*
 * Resolves left and right text alignments once, on first use of the object, and falls back to
 * ALIGN_NORMAL.
 */
package text.layout

import android.text.Layout

internal object LayoutAlignments {
    val leftAlignment: Layout.Alignment
    val rightAlignment: Layout.Alignment
    
    init {
        val options = Layout.Alignment.values()
        var resolvedLeft: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
        var resolvedRight: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
        
        // Constants are matched by name, so a side whose constant is absent from the enum stays
        // ALIGN_NORMAL.
        for (option in options) {
            if (option.name == "ALIGN_LEFT") {
                resolvedLeft = option
            } else if (option.name == "ALIGN_RIGHT") {
                resolvedRight = option
            }
        }
        
        leftAlignment = resolvedLeft
        rightAlignment = resolvedRight
    }
}
