/*
 * Pairs a title with an ordered list of SectionHeader entries.
 */
package app.raldanex

data class OperationDetails(
    val title: String,
    val sections: List<SectionHeader>,
)
