package texts

import inv.accessibility.utils.InvAccessibilityText

/** A text that is read out as it is shown. */
fun accessibilityText(text: CharSequence): InvAccessibilityText = InvAccessibilityText(text, text)
