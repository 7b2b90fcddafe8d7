/*
 * Reads and writes the data of the user-info attempts query, which has one "getUserInfo" field.
 * The object behind that field is handled by QualifiedSurveysAdapter wrapped in an ObjectAdapter,
 * and a JSON null for the field becomes a null UserInfoAttemptsGetUserInfo. This adapter is the
 * entry point from which QualifiedSurveysAdapter, SurveyAdapter and PassStatusAdapter are reached
 * in turn.
 */
package app.survey.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import app.survey.query.UserInfoAttemptsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class UserInfoRootAdapter implements Adapter {
    public static final UserInfoRootAdapter INSTANCE = new UserInfoRootAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("getUserInfo");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        UserInfoAttemptsQuery.UserInfoAttemptsGetUserInfo userInfoAttemptsGetUserInfo = null;
        // The loop continues while the next key is "getUserInfo" and stops at the first other
        // result. An absent key leaves Data holding null; a repeated key keeps the last value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            Adapter nonNull = new ObjectAdapter<>(QualifiedSurveysAdapter.INSTANCE, false);
            if (nonNull instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
            Object parsed;
            // A null token is skipped before storing null so the reader stays positioned after the
            // value.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue();
                parsed = null;
            } else {
                parsed = nonNull.fromJson(reader, customScalarAdapters);
            }
            userInfoAttemptsGetUserInfo = (UserInfoAttemptsQuery.UserInfoAttemptsGetUserInfo) parsed;
        }
        return new UserInfoAttemptsQuery.Data(userInfoAttemptsGetUserInfo);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        UserInfoAttemptsQuery.Data value = (UserInfoAttemptsQuery.Data) obj;
        // Only the name and value of the single field are written; the caller is left to open and
        // close the enclosing object.
        writer.name("getUserInfo");
        Adapter nonNull = new ObjectAdapter<>(QualifiedSurveysAdapter.INSTANCE, false);
        if (nonNull instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        UserInfoAttemptsQuery.UserInfoAttemptsGetUserInfo userInfoAttemptsGetUserInfo = value.getUserInfo;
        if (userInfoAttemptsGetUserInfo == null) {
            writer.nullValue();
        } else {
            nonNull.toJson(writer, customScalarAdapters, userInfoAttemptsGetUserInfo);
        }
    }
}
