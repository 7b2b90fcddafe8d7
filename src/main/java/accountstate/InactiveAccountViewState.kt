/*
 * Inactive account row that wraps an active state with a description type and title style, and
 * shares its key.
 */
package accountstate

import share.app.view.InactiveDescriptionType

data class InactiveAccountViewState(
    val activeState: ActiveAccountViewState,
    val descriptionType: InactiveDescriptionType?,
    val titleStyle: Int?,
) : ListItem() {
    override val key: String
        get() = activeState.key
}
