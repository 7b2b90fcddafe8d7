/*
 * Wraps a whole publication as one non-null formatted content value.
 */
package publication

data class PublicationView(
    val content: FormattedString,
)
