/*
 * Carries an optional title and subtitle, an expandable flag and ItemVO children.
 */
package app.raldanex

data class SectionHeader(
    val title: String?,
    val subtitle: String?,
    val expandable: Boolean,
    val children: List<ItemVO>,
)
