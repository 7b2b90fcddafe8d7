package viewstate

import app.clicks2.ResourceText

/**
 * Title and value row with an optional hint and a divider shown by default.
 */
data class MelteNorInfoViewState(
    val title: ResourceText,
    val value: ResourceText,
    val hint: ResourceText? = null,
    val isDividerVisible: Boolean = true
)
