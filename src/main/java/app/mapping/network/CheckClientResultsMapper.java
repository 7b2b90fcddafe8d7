/*
 * Turns a completed-test request from the questionnaire model into the Apollo CheckClientResultsRq
 * input. convert casts its argument and delegates to toRequest, which keeps the attempt id and
 * maps each client answer, and inside it each question answer, one to one, so list order and size
 * are preserved.
 */
package app.mapping.network;

import inv.network.apollo.type.CheckClientResultsRq;
import inv.network.apollo.type.ClientAnswer;
import inv.network.apollo.type.QuestionAnswer;
import inv.network.apollo.type.QuestionnaireType;

import converter.Converter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import questionnaire.result.model.InvClientAnswer;
import questionnaire.result.model.InvQuestionAnswer;
import questionnaire.result.model.TestCompletionRequest;

import com.apollographql.apollo3.api.Optional;

public final class CheckClientResultsMapper extends Converter {

    @Override
    public final Object convert(Object value) {
        // The cast fails with ClassCastException for any value that is not a
        // TestCompletionRequest.
        return toRequest((TestCompletionRequest) value);
    }

    public CheckClientResultsRq toRequest(final TestCompletionRequest testCompletionRequest) {
        return new CheckClientResultsRq(
                testCompletionRequest.getAttemptId(),
                CollectionsKt.map(testCompletionRequest.getClientAnswers(), new Function1<InvClientAnswer, ClientAnswer>() {
                    @Override
                    public ClientAnswer invoke(InvClientAnswer invClientAnswer) {
                        // The answer type crosses models by name: valueOf on its toString output
                        // throws IllegalArgumentException when the network enum has no constant
                        // with that name, and that aborts the whole request.
                        return new ClientAnswer(
                                invClientAnswer.getSurveyId(),
                                // missing code is sent as an absent optional value
                                invClientAnswer.getCode() == null
                                        ? Optional.Absent.INSTANCE
                                        : new Optional.Present<>(invClientAnswer.getCode()),
                                QuestionnaireType.valueOf(invClientAnswer.getType().toString()),
                                CollectionsKt.map(invClientAnswer.getQuestionAnswers(), new Function1<InvQuestionAnswer, QuestionAnswer>() {
                                    @Override
                                    public QuestionAnswer invoke(InvQuestionAnswer invQuestionAnswer) {
                                        // Question id and answer ids are passed through unchanged.
                                        return new QuestionAnswer(
                                                invQuestionAnswer.getQuestionId(), invQuestionAnswer.getAnswerIds());
                                    }
                                })
                        );
                    }
                })
        );
    }

}
