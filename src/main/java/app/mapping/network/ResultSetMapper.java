/*
 * Maps the short user-info query to UserInfo, keeping the qualification flag and each survey's
 * headline fields: code, titles, description, status and the migration flag. convert casts and
 * delegates to toResult.
 */
package app.mapping.network;

import converter.Converter;
import app.survey.query.UserInfoShortQuery;

import inv.feature.unqualtesting.api.domain.models.Survey;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import questionnaire.result.model.UserInfo;

public final class ResultSetMapper extends Converter {

    @Override
    public final Object convert(Object value) {
        // The cast fails with ClassCastException unless the value is the short query's user-info
        // type.
        return toResult((UserInfoShortQuery.GetUserInfo) value);
    }

    public UserInfo toResult(final UserInfoShortQuery.GetUserInfo getUserInfo) {
        // A null surveys list becomes empty and null entries are dropped, so surveys [A, null]
        // yields one Survey; a null additionalTitle or description becomes an empty string.
        return new UserInfo(
                getUserInfo.isQualified,
                getUserInfo.surveys != null
                        ? CollectionsKt.map(
                                CollectionsKt.filterNotNull(getUserInfo.surveys),
                                new Function1<UserInfoShortQuery.Survey, Survey>() {
                                    @Override
                                    public Survey invoke(final UserInfoShortQuery.Survey survey) {
                                        // The attempts and surveyDetails, which the short query does
                                        // not read, are the empty defaults.
                                        return new Survey(
                                                survey.code,
                                                survey.title,
                                                survey.additionalTitle != null ? survey.additionalTitle : "",
                                                survey.description != null ? survey.description : "",
                                                survey.status,
                                                survey.isPassedByMigration,
                                                CollectionsKt.emptyList(), new questionnaire.result.model.SurveyDetails()
                                        );
                                    }
                                }
                        ) : CollectionsKt.emptyList()
        );
    }

}
