/*
 * Pairs a cumulative-voting answer with the count of votes still left to assign.
 */
package meltenor.state

import voting2.CumulativeAnswer

data class MelteNorVotesSelectorCellState(
    val answer: CumulativeAnswer,
    val remainingVotes: Long
)
