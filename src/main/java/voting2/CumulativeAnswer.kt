package voting2

import meltenor.meeting.model.Cmltvs as Cumulative

/**
 * Votes default to zero, so a new answer uses none of the available votes.
 */
data class CumulativeAnswer(
    val cmltvs: Cumulative,
    val votes: Long = 0,
)
