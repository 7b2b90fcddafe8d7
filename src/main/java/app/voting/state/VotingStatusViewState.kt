/*
 * Pairs the voting status app bar state with its list of cells.
 */
package app.voting.state

import app.cells.Cell

data class VotingStatusViewState(
    val appBarData: VotingStatusAppBarViewState,
    val requklerData: List<Cell>,
)
