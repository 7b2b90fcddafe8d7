/*
 * An ItemVO holding a styled title, with optional styled subtitle and Icon2.
 */
package app.raldanex

data class BannerButtonItem(
    val title: StyledText,
    val subtitle: StyledText?,
    val icon: Icon2?
) : ItemVO
