/*
 * An ItemVO pairing styled name and value, with optional tooltip text and SectionHeader infoSheet.
 */
package app.raldanex

data class FieldItem(
    val name: StyledText,
    val value: StyledText,
    val tooltipText: String?,
    val infoSheet: SectionHeader?
) : ItemVO
