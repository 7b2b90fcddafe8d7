/*
 * Builds the questionnaire-result UserInfo from the attempts query response. convert casts and
 * delegates to toResult, which copies the qualification flag and maps every non-null survey, with
 * its list of past attempts, into the domain Survey. At each level a null list becomes an empty
 * list and null entries are dropped, so this path returns no null collections.
 */
package app.mapping.network;

import converter.Converter;
import app.survey.query.UserInfoAttemptsQuery;

import inv.feature.unqualtesting.api.domain.models.Survey;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import questionnaire.result.model.ClientAttempt;
import questionnaire.result.model.UserInfo;

public final class ClientRecordsMapper extends Converter {

    @Override
    public final Object convert(Object value) {
        // The cast fails with ClassCastException unless the value is the attempts query's
        // user-info type.
        return toResult((UserInfoAttemptsQuery.UserInfoAttemptsGetUserInfo) value);
    }

    public UserInfo toResult(final UserInfoAttemptsQuery.UserInfoAttemptsGetUserInfo getUserInfo) {
        // Example: surveys [A, null, B] yields two Survey objects for A and B in that order. A
        // null surveys field yields an empty list, so only isQualified carries information.
        return new UserInfo(
                getUserInfo.isQualified,
                getUserInfo.surveys != null
                        ? CollectionsKt.map(
                                CollectionsKt.filterNotNull(getUserInfo.surveys),
                                new Function1<UserInfoAttemptsQuery.Survey, Survey>() {
                                    // Code, title, status and isPassedByMigration are copied
                                    // without null checks; only the optional texts and the
                                    // attempts list get defaults.
                                    @Override
                                    public Survey invoke(final UserInfoAttemptsQuery.Survey survey) {
                                        // A null additionalTitle or description becomes an empty
                                        // string. surveyDetails, which the attempts query does not
                                        // read, is the empty default.
                                        return new Survey(
                                                survey.code,
                                                survey.title,
                                                survey.additionalTitle != null ? survey.additionalTitle : "",
                                                survey.description != null ? survey.description : "",
                                                survey.status,
                                                survey.isPassedByMigration,
                                                survey.clientAttempts != null
                                                        ? CollectionsKt.mapNotNull(
                                                                survey.clientAttempts,
                                                                new Function1<UserInfoAttemptsQuery.ClientAttempt, ClientAttempt>() {
                                                                    @Override
                                                                    public ClientAttempt invoke(UserInfoAttemptsQuery.ClientAttempt clientAttempt) {
                                                                        // Returning null here makes mapNotNull drop the
                                                                        // entry, so an attempts list [x, null] becomes a
                                                                        // one-element list; dateTime and isPassed are copied
                                                                        // as they are.
                                                                        return clientAttempt != null
                                                                                ? new ClientAttempt(
                                                                                        clientAttempt.dateTime,
                                                                                        clientAttempt.isPassed
                                                                                )
                                                                                : null;
                                                                    }
                                                                }
                                                        )
                                                        : CollectionsKt.emptyList(),
                                                new questionnaire.result.model.SurveyDetails()
                                        );
                                    }
                                }
                        )
                        : CollectionsKt.emptyList()
        );

    }


}
