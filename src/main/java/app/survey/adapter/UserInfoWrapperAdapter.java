/*
 * Reads and writes the data of the user-info questions query, which has a single "getUserInfo"
 * field. The object behind that field is delegated to QualificationAdapter through an
 * ObjectAdapter, and a JSON null for the field becomes a null UserInfoQuestionsGetUserInfo. The
 * null handling has the same shape as UserInfoRootAdapter, but this adapter targets the questions
 * query types.
 */
package app.survey.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import app.survey.query.UserInfoQuestionsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class UserInfoWrapperAdapter implements Adapter {
    public static final UserInfoWrapperAdapter INSTANCE = new UserInfoWrapperAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("getUserInfo");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        UserInfoQuestionsQuery.UserInfoQuestionsGetUserInfo userInfoQuestionsGetUserInfo = null;
        // Loops while selectName reports index 0 and ends at the first other result, so the value
        // read last is the one kept, and an absent field leaves null.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            Adapter nonNull = new ObjectAdapter<>(QualificationAdapter.INSTANCE, false);
            if (nonNull instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
            Object parsed;
            // Null is consumed from the reader instead of being passed to the wrapped adapter,
            // which is given only non-null object values.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue();
                parsed = null;
            } else {
                parsed = nonNull.fromJson(reader, customScalarAdapters);
            }
            userInfoQuestionsGetUserInfo = (UserInfoQuestionsQuery.UserInfoQuestionsGetUserInfo) parsed;
        }
        return new UserInfoQuestionsQuery.Data(userInfoQuestionsGetUserInfo);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        UserInfoQuestionsQuery.Data value = (UserInfoQuestionsQuery.Data) obj;
        // The name is always written; the value is either a JSON null or the object written
        // through QualificationAdapter, so the output has the shape fromJson reads.
        writer.name("getUserInfo");
        Adapter nonNull = new ObjectAdapter<>(QualificationAdapter.INSTANCE, false);
        if (nonNull instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        UserInfoQuestionsQuery.UserInfoQuestionsGetUserInfo userInfoQuestionsGetUserInfo = value.getUserInfo;
        if (userInfoQuestionsGetUserInfo == null) {
            writer.nullValue();
        } else {
            nonNull.toJson(writer, customScalarAdapters, userInfoQuestionsGetUserInfo);
        }
    }
}
