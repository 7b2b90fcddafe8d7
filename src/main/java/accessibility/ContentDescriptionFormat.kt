package accessibility

/**
 * [text] as a screen reader should speak it character by character (an account number read as
 * single digits, not as one large number): the characters separated by spaces.
 */
fun formatForContentDescription(text: String): String = text.toList().joinToString(" ")
