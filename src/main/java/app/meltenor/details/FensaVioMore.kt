/*
 * Holds a title and description pair as two plain strings.
 */
package app.meltenor.details

data class FensaVioMore(
    val title: String,
    val description: String
)
