/*
 * Holds optional title and description text alongside a list of InfoBlockButton entries.
 */
package app.raldanex

data class InfoBlock(
    val title: String?,
    val description: String?,
    val buttons: List<InfoBlockButton>
)
