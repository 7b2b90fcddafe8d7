/*
 * Converts the checkClientResults object of the client results mutation to
 * ClientResultsMutation.CheckClientResults and back. surveyCode may be null, isPassed is read and
 * written as a plain boolean, and passedDateTime may be null, with its non-null values handled by
 * DateTimeAdapter. CheckClientResultsAdapter calls this adapter for the nested object.
 */
package app.survey.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.network.data.adapter.DateTimeAdapter;

import app.survey.query.ClientResultsMutation;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SurveyPassedAdapter implements Adapter {
    public static final SurveyPassedAdapter INSTANCE = new SurveyPassedAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("surveyCode", "isPassed", "passedDateTime");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        Boolean bool = null;
        ZonedDateTime zonedDateTime = null;
        while (true) {
            // Index 0 is surveyCode, 1 is isPassed and 2 is passedDateTime; any other result
            // builds the result from the collected values.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                str = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 1) {
                bool = reader.nextBoolean();
            } else if (index != 2) {
                return new ClientResultsMutation.CheckClientResults(str, bool, zonedDateTime);
            } else {
                // DateTimeAdapter is used only for non-null values; the null token is handled
                // here, so the date adapter is never given a null.
                Adapter adapter = DateTimeAdapter.INSTANCE;
                if (adapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
                Object parsed;
                // A JSON null is consumed with skipValue, so the reader has moved past the value
                // before the next selectName call.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    parsed = null;
                } else {
                    parsed = adapter.fromJson(reader, customScalarAdapters);
                }
                zonedDateTime = (ZonedDateTime) parsed;
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        ClientResultsMutation.CheckClientResults value = (ClientResultsMutation.CheckClientResults) obj;
        writer.name("surveyCode");
        // surveyCode uses the nullable string adapter and isPassed the non-null boolean adapter,
        // matching fromJson.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.surveyCode);
        writer.name("isPassed");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isPassed);
        writer.name("passedDateTime");
        Adapter adapter = DateTimeAdapter.INSTANCE;
        if (adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        ZonedDateTime zonedDateTime = value.passedDateTime;
        // A null date is written as a JSON null without calling DateTimeAdapter.
        if (zonedDateTime == null) {
            writer.nullValue();
        } else {
            adapter.toJson(writer, customScalarAdapters, zonedDateTime);
        }
    }
}
