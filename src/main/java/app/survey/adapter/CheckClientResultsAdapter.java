/*
 * Reads and writes the data of the client results mutation, which has a single
 * "checkClientResults" field. The nested object is handled by SurveyPassedAdapter wrapped in an
 * ObjectAdapter, and a JSON null for that field becomes a null CheckClientResults. INSTANCE is the
 * shared instance, and RESPONSE_NAMES lists the one key that fromJson matches.
 */
package app.survey.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import app.survey.query.ClientResultsMutation;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CheckClientResultsAdapter implements Adapter {
    public static final CheckClientResultsAdapter INSTANCE = new CheckClientResultsAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("checkClientResults");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        ClientResultsMutation.CheckClientResults checkClientResults = null;
        // The loop runs while the next key matches RESPONSE_NAMES index 0 and stops at the first
        // other result. If the key is absent, Data receives null; if it repeats, the last value
        // wins.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            Adapter nonNull = new ObjectAdapter<>(SurveyPassedAdapter.INSTANCE, false);
            // Guard that refuses to add a second layer of null handling over an adapter that
            // already handles nulls itself.
            if (nonNull instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
            Object parsed;
            // A null token is consumed with skipValue so the reader moves past it before the next
            // key is selected.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue();
                parsed = null;
            } else {
                parsed = nonNull.fromJson(reader, customScalarAdapters);
            }
            checkClientResults = (ClientResultsMutation.CheckClientResults) parsed;
        }
        return new ClientResultsMutation.Data(checkClientResults);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        ClientResultsMutation.Data value = (ClientResultsMutation.Data) obj;
        // Only the field name and its value are written here; no enclosing object is opened or
        // closed by this method.
        writer.name("checkClientResults");
        Adapter nonNull = new ObjectAdapter<>(SurveyPassedAdapter.INSTANCE, false);
        if (nonNull instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        ClientResultsMutation.CheckClientResults checkClientResults = value.checkClientResults;
        if (checkClientResults == null) {
            writer.nullValue();
        } else {
            nonNull.toJson(writer, customScalarAdapters, checkClientResults);
        }
    }
}
