package compose.layout

import unit.Constraints
import unit.Density

internal data class BoxWithConstraintsScopeImpl(
    val density: Density,
    override val constraints: Constraints
) : PackedColorSource, ConstraintsSource
