/*
 * Carries one IboPreCheckState as the only input for the details button's view.
 */
package app.feature.singletons

import ibo.IboPreCheckState

data class IboDetailsButtonViewState(val status: IboPreCheckState)
