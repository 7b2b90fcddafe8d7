/*
 * Holds one link string as a value type; the string may be null.
 */
package app.home.content

data class Link(
    val link: String?,
)
