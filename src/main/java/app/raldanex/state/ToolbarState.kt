/*
 * Toolbar state whose defaults are an empty title, no subtitle and zero icon values.
 */
package app.raldanex.state

data class ToolbarState(
    val title: String = "",
    val subtitle: String? = null,
    val icon: Int = 0,
    val iconTint: Int = 0,
)
