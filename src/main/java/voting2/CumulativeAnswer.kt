package voting2

import cumulative.Cumulative

/**
 * Votes default to zero, so a new answer uses none of the available votes.
 */
data class CumulativeAnswer(
    val cumulatives: Cumulative,
    val votes: Long = 0,
) {
    /** The same option with [votes] given to it. */
    fun withVotes(votes: Long) = copy(votes = votes)
}
