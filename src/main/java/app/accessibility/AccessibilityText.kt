package app.accessibility

import accessibility.formatForAccessibility

/** This text as a screen reader should speak it ([formatForAccessibility]). */
fun String.asAccessibilityText(): String = formatForAccessibility(this)
