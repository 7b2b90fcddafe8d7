/*
 * Wraps the single pre-check state that the details button is rendered from.
 */
package app.singletons

import ibo.IboPreCheckState

data class IboDetailsButtonViewState(
    val status: IboPreCheckState
)
