package inv.feature.corpactionsmeeting.impl.presentation.voting

import app.cells.BindableItem
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import inv.feature.corpactionsmeeting.impl.domain.voting.models.QuestionInstruction
import inv.feature.corpactionsmeeting.impl.presentation.voting.cell.MelteNorVotesSelectorCell
import inv.feature.corpactionsmeeting.impl.presentation.voting.cell.VelnoTroRadioCell
import inv.requkler.RequklerAdapter

/**
 * Hands the voting cells' clicks to [onAction] as (question index, action id, value): choosing
 * ACCEPT on a question's radio cell is "expand" (its cumulative votes open), DECLINE or IGNORE is
 * the instruction's name, and a new vote count on a candidate's selector is the candidate's label
 * with the count. Clicks of other cells are not handed on.
 */
internal fun RequklerAdapter.addDecorator(onAction: (Int, String, String) -> Unit) {
    addDecorator(object : CellActionListener {
        override fun onEvent(item: BindableItem<*>, event: String, args: CellEventArgs) {
            val value = args.firstOrNull()
            when {
                item is VelnoTroRadioCell && value is QuestionInstruction -> onAction(
                    item.answer.questionIndex,
                    if (value == QuestionInstruction.ACCEPT) "expand" else value.name,
                    value.name,
                )
                item is MelteNorVotesSelectorCell && value is Long -> onAction(
                    -1,
                    item.votesSelector.answer.cumulatives.label,
                    value.toString(),
                )
            }
        }
    })
}
