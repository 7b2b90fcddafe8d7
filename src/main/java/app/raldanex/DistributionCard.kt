/*
 * Groups a title, an optional Security, SectionHeader sections and an optional ItemVO button.
 */
package app.raldanex

data class DistributionCard(
    val title: String,
    val security: Security?,
    val sections: List<SectionHeader>,
    val button: ItemVO?
)
