package accessibility

import inv.accessibility.utils.InvAccessibilityText

/**
 * The text as a screen reader should speak it: an abbreviation written in capitals (two letters or
 * more, e.g. "РТС") is spelled out letter by letter; everything else stays as it is.
 */
fun formatForAccessibility(text: String): String =
    text.replace(Regex("\\b\\p{Lu}{2,}\\b")) { match -> match.value.toList().joinToString(" ") }

/** The text with what a screen reader should speak for it. */
fun String.toAccessibilityText(): InvAccessibilityText = InvAccessibilityText(this, formatForAccessibility(this))
