/*
 * Produces one multiline status cell per meeting question in the confirmation summary. Questions
 * are numbered from 1, and each is paired with the answer stored under its zero-based index in the
 * answer map. The answer text is the cumulative answers when the question has cumulatives and the
 * instruction is ACCEPT. Otherwise it is a plain answer cell for the instruction, or whatever
 * EmptyFallbacks.withDefault gives for no instruction. The last constructor flag is true for every
 * cell except the final one.
 */
package app.velnotro.cells;

import app.cells.Cell;
import app.clicks2.ResourceText;
import app.confirmation.ConfirmationSummary;
import meltenor.meeting.model.MeetingDetails;
import app.ui.scroll.EmptyFallbacks;
import voting2.VotingAnswerModel;
import viewstate.MelteNorInfoViewState;

import inv.feature.corpactionscoreui.presentation.cells.MelteNorMultilineStatusItemCell;
import inv.feature.corpactionsmeeting.impl.domain.voting.models.QuestionInstruction;
import inv.feature.corpactionsmeeting.impl.presentation.common.converters.AnswerCellConverter;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class MelteNorQuestionConverter extends AnswerCellConverter<ConfirmationSummary> {
    @Override
    public final List<Cell> convert(ConfirmationSummary confirmationSummary) {
        ConfirmationSummary confirmationSummary2 = confirmationSummary;
        List<Cell> createListBuilder = CollectionsKt.createListBuilder();
        // For an empty question list this is -1, so the loop adds nothing and an empty list is
        // returned.
        int lastIndex = CollectionsKt.getLastIndex(confirmationSummary2.getMeetingDetails().getCaDetails().getMeetingDetails());
        Iterator<MeetingDetails> it = confirmationSummary2.getMeetingDetails().getCaDetails().getMeetingDetails().iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            // Guards against the int counter wrapping past Integer.MAX_VALUE.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            MeetingDetails meetingDetails = (MeetingDetails) next;
            // Answers are keyed by zero-based position. A missing answer for any question aborts
            // the whole conversion with IllegalArgumentException.
            Object answer = confirmationSummary2.getAnswerMap().get(Integer.valueOf(i));
            if (answer == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            VotingAnswerModel votingAnswerModel = (VotingAnswerModel) answer;
            String title = meetingDetails.getDescription();
            // For example, question 0 titled "Approve budget." becomes "1. Approve budget". Only
            // one trailing period is removed.
            ResourceText.PlainText plainText = new ResourceText.PlainText(i2 + ". " + (title.endsWith(".") ? title.substring(0, title.length() - 1) : title));
            Collection collection = meetingDetails.getCumulatives();
            // A null or empty cumulatives collection counts as having none.
            boolean z = collection == null || collection.isEmpty();
            QuestionInstruction questionInstruction = votingAnswerModel.getInstruction();
            // Under ACCEPT with cumulatives, the answer cell gets the converted cumulative
            // answers. Any other instruction gets an empty string, and a null instruction passes
            // null to EmptyFallbacks.withDefault.
            createListBuilder.add(new MelteNorMultilineStatusItemCell(new MelteNorInfoViewState(plainText, !z && questionInstruction == QuestionInstruction.ACCEPT ? AnswerCellConverter.Companion.createAnswerCell(questionInstruction, AnswerCellConverter.Companion.convertCumulativeAnswers(votingAnswerModel.getCumulativeAnswers())) : EmptyFallbacks.withDefault(questionInstruction != null ? AnswerCellConverter.Companion.createAnswerCell(questionInstruction, "") : null), null, i != lastIndex)));
            i = i2;
        }
        return CollectionsKt.build(createListBuilder);
    }
}
