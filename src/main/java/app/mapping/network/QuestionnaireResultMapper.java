/*
 * Builds UserInfo from the questions query, where each survey carries survey details holding an
 * attempt id and a full tree of questionnaires, questions and answers. convert casts and delegates
 * to toResult, which walks that tree with nested maps, one level per model class, so order at
 * every level follows the response. Attempts are not read here and are left as an empty list.
 * Optional texts become empty strings instead of null.
 */
package app.mapping.network;

import inv.network.apollo.type.QuestionnaireType;
import inv.feature.unqualtesting.api.domain.models.Survey;

import converter.Converter;
import app.survey.query.UserInfoQuestionsQuery;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import questionnaire.result.model.Answer;
import questionnaire.result.model.Question;
import questionnaire.result.model.Questionnaire;
import questionnaire.result.model.SurveyDetails;
import questionnaire.result.model.UserInfo;

public final class QuestionnaireResultMapper extends Converter {

    @Override
    public final Object convert(final Object value) {
        // The cast fails with ClassCastException unless the value is the questions query's
        // user-info type.
        return toResult((UserInfoQuestionsQuery.UserInfoQuestionsGetUserInfo) value);
    }

    public UserInfo toResult(final UserInfoQuestionsQuery.UserInfoQuestionsGetUserInfo getUserInfo) {
        // A null surveys list gives an empty list and null entries are skipped; the same pattern
        // repeats for surveyDetails.surveys. Example: surveys [S1, null], with S1 holding two
        // questionnaires, yields one Survey whose SurveyDetails lists two Questionnaire objects.
        return new UserInfo(
                getUserInfo.isQualified,
                getUserInfo.surveys != null
                        ? CollectionsKt.map(
                                CollectionsKt.filterNotNull(getUserInfo.surveys),
                                new Function1<UserInfoQuestionsQuery.QuestionnaireSurvey, Survey>() {
                                    // Code, title, status and isPassedByMigration are copied
                                    // without null checks, and the attempt id reaches the result
                                    // only through surveyDetails.
                                    @Override
                                    public Survey invoke(final UserInfoQuestionsQuery.QuestionnaireSurvey questionnaireSurvey) {
                                        // The attempts are the empty default and surveyDetails is
                                        // filled. A missing surveyDetails becomes an empty
                                        // SurveyDetails rather than null.
                                        return new Survey(
                                                questionnaireSurvey.code,
                                                questionnaireSurvey.title,
                                                questionnaireSurvey.additionalTitle != null ? questionnaireSurvey.additionalTitle : "",
                                                questionnaireSurvey.description != null ? questionnaireSurvey.description : "",
                                                questionnaireSurvey.status,
                                                questionnaireSurvey.isPassedByMigration,
                                                CollectionsKt.emptyList(),
                                                questionnaireSurvey.surveyDetails != null
                                                        ? new SurveyDetails(
                                                                questionnaireSurvey.surveyDetails.attemptId,
                                                                questionnaireSurvey.surveyDetails.surveys != null
                                                                    ? CollectionsKt.map(
                                                                        CollectionsKt.filterNotNull(questionnaireSurvey.surveyDetails.surveys),
                                                                        new Function1<UserInfoQuestionsQuery.SurveyWithQuestions, Questionnaire>() {
                                                                            // Null questionnaire entries have already been
                                                                            // removed by filterNotNull, so each call gets a real
                                                                            // entry and keeps its id and code.
                                                                            @Override
                                                                            public Questionnaire invoke(final UserInfoQuestionsQuery.SurveyWithQuestions surveyWithQuestions) {
                                                                                // The type is converted by enum name with valueOf,
                                                                                // which throws IllegalArgumentException for a name
                                                                                // the network QuestionnaireType lacks, and that
                                                                                // aborts the whole mapping.
                                                                                return new Questionnaire(
                                                                                        surveyWithQuestions.id,
                                                                                        surveyWithQuestions.code,
                                                                                        QuestionnaireType.valueOf(surveyWithQuestions.type.name()),
                                                                                        CollectionsKt.map(
                                                                                                CollectionsKt.filterNotNull(surveyWithQuestions.questions),
                                                                                                new Function1<UserInfoQuestionsQuery.Question, Question>() {
                                                                                                    @Override
                                                                                                    public Question invoke(final UserInfoQuestionsQuery.Question question) {
                                                                                                        // Each question keeps its id, score, text and
                                                                                                        // multiple-correct-answers flag; a null category
                                                                                                        // becomes an empty string.
                                                                                                        return new Question(
                                                                                                                question.id,
                                                                                                                question.category != null ? question.category : "",
                                                                                                                question.score,
                                                                                                                question.text,
                                                                                                                question.hasMultipleCorrectAnswers,
                                                                                                                CollectionsKt.map(
                                                                                                                        CollectionsKt.filterNotNull(question.answers),
                                                                                                                        new Function1<UserInfoQuestionsQuery.Answer, Answer>() {
                                                                                                                            @Override
                                                                                                                            public Answer invoke(final UserInfoQuestionsQuery.Answer answer) {
                                                                                                                                // Answers map one to one after nulls are dropped,
                                                                                                                                // keeping id and text and turning a null note into
                                                                                                                                // an empty string. Example: answers [a1, null, a2]
                                                                                                                                // gives two Answer objects in that order.
                                                                                                                                return new Answer(
                                                                                                                                        answer.id,
                                                                                                                                        answer.text,
                                                                                                                                        answer.note != null ? answer.note : ""
                                                                                                                                );
                                                                                                                            }
                                                                                                                        }
                                                                                                                )
                                                                                                        );
                                                                                                    }
                                                                                                }
                                                                                        )
                                                                                );
                                                                            }
                                                                        }
                                                                    )
                                                                    : CollectionsKt.emptyList()
                                                        )
                                                        : new SurveyDetails()
                                        );
                                    }
                                }
                        )
                        : CollectionsKt.emptyList()
        );
    }

}
