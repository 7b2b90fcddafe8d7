/*
 * Describes one voting question: its label, description, instruction and any cumulative answers.
 */
package meltenor.meeting.model

import inv.feature.corpactionsmeeting.impl.domain.voting.models.QuestionInstruction
import voting2.CumulativeAnswer

data class CAVotingDetails(
    val label: String,
    val desc: String,
    val instr: QuestionInstruction,
    val cumulativeAnswers: List<CumulativeAnswer>
)
