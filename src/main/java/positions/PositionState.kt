/*
 * Models a positions load as either a success with a list, or one of two error outcomes whose
 * positions is null.
 */
package positions

import inv.feature.portfolio.core.api.domain.model.position.Position

sealed class PositionState(open val positions: List<Position>?) {
    data class Success(
        override val positions: List<Position> = emptyList(),
    ) : PositionState(positions)

    data class IntermediateError(val cause: Throwable? = null) : PositionState(null)

    data class Terminated(val cause: Throwable? = null) : PositionState(null)
}
