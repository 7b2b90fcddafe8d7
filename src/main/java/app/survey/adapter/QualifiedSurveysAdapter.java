/*
 * Converts the user-info object with "isQualified" and "surveys" keys to
 * UserInfoAttemptsGetUserInfo and back. Each survey element goes through SurveyAdapter. The list
 * is wrapped so that a null list and null elements are both allowed. This adapter sits under
 * UserInfoRootAdapter and above SurveyAdapter in the attempts query.
 */
package app.survey.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import app.survey.query.UserInfoAttemptsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class QualifiedSurveysAdapter implements Adapter {
    public static final QualifiedSurveysAdapter INSTANCE = new QualifiedSurveysAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("isQualified", "surveys");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Boolean bool = null;
        List<UserInfoAttemptsQuery.Survey> list = null;
        while (true) {
            // Index 0 reads the flag and index 1 the list; any other result ends the object.
            // Fields that never appear stay null in the result.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                bool = reader.nextBoolean();
            } else if (index != 1) {
                return new UserInfoAttemptsQuery.UserInfoAttemptsGetUserInfo(bool, list);
            } else {
                // The NullableAdapter is around each element, not around the list. For example,
                // [{...}, null] yields a list holding one Survey and one null.
                NullableAdapter itemAdapter = new NullableAdapter(new ObjectAdapter<>(SurveyAdapter.INSTANCE, false));
                ListAdapter listAdapter = new ListAdapter(itemAdapter);
                if ((Object) listAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
                Object parsed;
                // A null token for the whole field is consumed and stored as a null list instead
                // of being handed to the ListAdapter.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    parsed = null;
                } else {
                    parsed = listAdapter.fromJson(reader, customScalarAdapters);
                }
                list = (List) parsed;
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        UserInfoAttemptsQuery.UserInfoAttemptsGetUserInfo value = (UserInfoAttemptsQuery.UserInfoAttemptsGetUserInfo) obj;
        writer.name("isQualified");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isQualified);
        writer.name("surveys");
        // The same element and list wrapping as in fromJson is rebuilt, so written JSON has the
        // shape fromJson reads.
        NullableAdapter itemAdapter = new NullableAdapter(new ObjectAdapter<>(SurveyAdapter.INSTANCE, false));
        ListAdapter listAdapter = new ListAdapter(itemAdapter);
        if ((Object) listAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        List<UserInfoAttemptsQuery.Survey> list = value.surveys;
        // A null list is written as a JSON null; a non-null list is written element by element,
        // and null elements are allowed.
        if (list == null) {
            writer.nullValue();
        } else {
            listAdapter.toJson(writer, customScalarAdapters, list);
        }
    }
}
