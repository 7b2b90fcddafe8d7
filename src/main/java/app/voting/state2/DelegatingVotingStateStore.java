/*
 * Forwards reads and writes of the voting state to a SelectionStore and normalizes the answers on
 * each write. setState rebuilds the answer map in its original order and sets cumulative votes to
 * zero for every answer whose instruction is not ACCEPT. It then stores a new summary with the
 * same meeting details. getState returns the stored selection unchanged.
 */
package app.voting.state2;

import inv.feature.corpactionsmeeting.impl.domain.voting.models.QuestionInstruction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.confirmation.ConfirmationSummary;
import selection.SelectionStore;
import voting2.CumulativeAnswer;
import voting2.VotingAnswerModel;

public final class DelegatingVotingStateStore implements VotingStateStore {
    public final SelectionStore source;

    public DelegatingVotingStateStore(SelectionStore source2) {
        this.source = source2;
    }

    @Override
    public final ConfirmationSummary getState() {
        return this.source.getSelection();
    }

    @Override
    public final void setState(ConfirmationSummary state) {
        Map<Integer, VotingAnswerModel> answerMap = state.getAnswerMap();
        // mapCapacity sizes the LinkedHashMap for the entry count, and the linked map keeps the
        // question keys in the input map's iteration order.
        Map destination = new LinkedHashMap<>(MapsKt.mapCapacity(answerMap.size()));
        for (Map.Entry<Integer, VotingAnswerModel> element : answerMap.entrySet()) {
            Object key = element.getKey();
            VotingAnswerModel answer = element.getValue();
            // Null answers, and answers with no instruction, are copied under their key unchanged.
            if (answer != null) {
                QuestionInstruction instruction = answer.getInstruction();
                if (instruction != null) {
                    Iterable cumulativeAnswers = answer.getCumulativeAnswers();
                    ArrayList<CumulativeAnswer> answers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cumulativeAnswers, 10));
                    for (CumulativeAnswer item : (Iterable<CumulativeAnswer>) cumulativeAnswers) {
                        // Votes are only kept when the instruction is ACCEPT
                        CumulativeAnswer it = instruction != QuestionInstruction.ACCEPT ? item.withVotes(0L) : item;
                        answers.add(it);
                    }
                    // A new model replaces the old one instead of changing it; for example, with a
                    // non-ACCEPT instruction, answers holding 5 and 3 votes are stored with 0
                    // each, while with ACCEPT they keep 5 and 3.
                    answer = new VotingAnswerModel(answer.getQuestionIndex(), instruction, answers);
                }
            }
            destination.put(key, answer);
        }
        ConfirmationSummary newState = new ConfirmationSummary(state.getMeetingDetails(), destination);
        this.source.setSelection(newState);
    }
}
