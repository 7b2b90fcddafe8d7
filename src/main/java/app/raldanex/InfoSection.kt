/*
 * Groups a title with its ordered list of InfoBlock entries.
 */
package app.raldanex

data class InfoSection(
    val title: String,
    val blocks: List<InfoBlock>,
)
