/*
 * Pairs nullable text content with the nullable name of its format.
 */
package publication

data class FormattedString(
    val content: String?,
    val contentFormat: String?,
)
