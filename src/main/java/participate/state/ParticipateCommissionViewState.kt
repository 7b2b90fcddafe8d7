/*
 * Display state for the commission field, with resource-based title and optional hint.
 */
package participate.state

import app.clicks2.ResourceText

data class ParticipateCommissionViewState(
    val title: ResourceText,
    val value: String,
    val hint: ResourceText?,
    val isError: Boolean
)
