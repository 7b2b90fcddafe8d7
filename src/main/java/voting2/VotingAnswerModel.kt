/*
 * Holds the votes given to one question's cumulative options, and works out how many votes of a
 * total are still unallocated.
 */
package voting2

import inv.feature.corpactionsmeeting.impl.domain.voting.models.QuestionInstruction

data class VotingAnswerModel(
    val questionIndex: Int,
    val instruction: QuestionInstruction?,
    val cumulativeAnswers: List<CumulativeAnswer>,
) {
    /**
     * Clamped at zero: with 10 votes and answers of 4 and 8, 10 - 12 gives 0, not -2.
     */
    fun remainingVotes(votes: Long): Long {
        val votesUsed = cumulativeAnswers.sumOf { it.votes }
        val remainingVotes = votes - votesUsed
        return remainingVotes.coerceAtLeast(0L)
    }
}
