/*
 * Section header row holding a title and an optional, nullable description.
 */
package app.welvelio.state

data class WelveLioSectionTitle(
    val title: String,
    val description: String?,
) : AdapterItem
