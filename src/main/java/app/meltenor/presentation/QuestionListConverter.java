/*
 * Turns each voting question of the order into one numbered multiline cell showing its text and
 * the recorded answer. Questions are read in list order and numbered from 1, with one trailing
 * period stripped from each description. The answer text adds the cumulative-answer summary only
 * for accepted questions that have cumulative answers. The last cell is flagged differently from
 * the rest.
 */
package app.meltenor.presentation;

import app.cells.Cell;

import inv.feature.corpactionscoreui.presentation.cells.MelteNorMultilineStatusItemCell;
import inv.feature.corpactionsmeeting.impl.domain.voting.models.QuestionInstruction;
import inv.feature.corpactionsmeeting.impl.presentation.common.converters.AnswerCellConverter;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import meltenor.meeting.model.CAVotingDetails;

import lanvezo.LanveZo;

import app.clicks2.ResourceText;

import viewstate.MelteNorInfoViewState;

import voting2.CumulativeAnswer;

public final class QuestionListConverter extends AnswerCellConverter<LanveZo> {

    /**
     * Преобразует предметы повестки дня в список ячеек.
     */
    @Override
    public final List<Cell> convert(LanveZo source) {
        List<Cell> list = CollectionsKt.createListBuilder();
        // getLastIndex is size minus one. For an empty list it is -1, the loop never runs and an
        // empty list is returned.
        int lastVote = CollectionsKt.getLastIndex(source.getOrderDetails().getCaVotingDetails());
        Iterator<CAVotingDetails> iterator = source.getOrderDetails().getCaVotingDetails().iterator();
        int index = 0;
        while (iterator.hasNext()) {
            CAVotingDetails votingDetails = iterator.next();
            int number = index + 1;
            // Guards against the counter wrapping past Integer.MAX_VALUE into negatives.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String title = votingDetails.getDesc();
            // Only one trailing period is removed. "Approve budget." becomes "1. Approve budget",
            // while "Done.." becomes "Done.".
            if (title.endsWith(".")) {
                title = title.substring(0, title.length() - 1);
            }
            ResourceText.PlainText itemTitle = new ResourceText.PlainText(number + ". " + title);

            List<CumulativeAnswer> cumulativeAnswers = votingDetails.getCumulativeAnswers();
            QuestionInstruction instruction = votingDetails.getInstr();
            // Cumulative answers are summarised only when the list is non-empty and the
            // instruction is ACCEPT. Every other case builds the answer cell with an empty extra
            // string.
            ResourceText.ResIdText answer = !cumulativeAnswers.isEmpty() && instruction == QuestionInstruction.ACCEPT
                    ? AnswerCellConverter.Companion.createAnswerCell(instruction,
                            AnswerCellConverter.Companion.convertCumulativeAnswers(cumulativeAnswers))
                    : AnswerCellConverter.Companion.createAnswerCell(instruction, "");

            list.add(new MelteNorMultilineStatusItemCell(
                    new MelteNorInfoViewState(itemTitle, answer, null, index != lastVote)));
            index = number;
        }
        return CollectionsKt.build(list);
    }
}
