/*
 * Serves as the base for converters that turn a value into a list of cells, with shared helpers
 * that format cumulative vote lines and choose the answer text for an instruction.
 */
package inv.feature.corpactionsmeeting.impl.presentation.common.converters

import app.cells.Cell
import conversion.Converter
import inv.feature.corpactionsmeeting.impl.domain.voting.models.QuestionInstruction
import ru.melrano.investor.R
import app.clicks2.ResourceText.ResIdText
import voting2.CumulativeAnswer

abstract class AnswerCellConverter<T> : Converter<T, List<Cell>>() {

    companion object {
        /**
         * For titles A and B with 3 and 5 votes this gives "\nA - 3\nB - 5"; an empty list gives
         * just "\n".
         */
        fun convertCumulativeAnswers(items: List<CumulativeAnswer>) =
            items.joinToString(prefix = "\n", separator = "\n") { "${it.cumulatives.title} - ${it.votes}" }

        /**
         * Only ACCEPT passes answerDetailedText into its string; DECLINE and IGNORE ignore it.
         */
        fun createAnswerCell(instruction: QuestionInstruction, answerDetailedText: String) =
            when (instruction) {
                QuestionInstruction.ACCEPT -> ResIdText(R.string.ca_history_answer_accept, answerDetailedText)
                QuestionInstruction.DECLINE -> ResIdText(R.string.ca_answer_decline)
                QuestionInstruction.IGNORE -> ResIdText(R.string.ca_answer_ignore)
            }
    }
}
