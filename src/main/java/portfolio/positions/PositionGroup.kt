package portfolio.positions

import app.portfolio.slices.AssetSlice

/**
 * The positions of one agreement or one account, backed by that holder's asset slice.
 */
internal abstract class PositionGroup(
    val slice: AssetSlice,
)
