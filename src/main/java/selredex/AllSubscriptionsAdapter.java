/*
 * Reads and writes the response data of the AllSubsInstrumentsList query as Apollo JSON. The
 * top-level object has one field, allSubsInstrumentsList, whose value is handed to
 * SubscriptionPropsAdapter wrapped in an ObjectAdapter. A JSON null is handled here rather than by
 * the inner adapter. INSTANCE is a shared instance with no fields of its own, and FIELDS gives the
 * names that selectName indexes into.
 */
package selredex;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.subscription.impl.data.AllSubsInstrumentsListQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;


public final class AllSubscriptionsAdapter implements Adapter {
    public static final AllSubscriptionsAdapter INSTANCE = new AllSubscriptionsAdapter();
    public static final List<String> FIELDS = CollectionsKt.listOf("allSubsInstrumentsList");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters currentAdapterValue) throws IOException {
        Object obj = null;
        // Loops while the next name is allSubsInstrumentsList (index 0), and the first other
        // result ends the loop. If the field repeats, the last value wins; if it is absent, Data
        // is built with null.
        while (jsonReader.selectName(FIELDS) == 0) {
            ObjectAdapter adapter = new ObjectAdapter<>(SubscriptionPropsAdapter.INSTANCE, false);
            // Wrapping an NullableAdapter adapter again throws IllegalStateException.
            if (!((Object) adapter instanceof NullableAdapter)) {
                // A null is consumed with nextNull so the reader moves past it; only a non-null
                // value reaches the object adapter.
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.nextNull();
                    obj = null;
                } else {
                    obj = adapter.fromJson(jsonReader, currentAdapterValue);
                }
            } else {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
        }
        return new AllSubsInstrumentsListQuery.Data((AllSubsInstrumentsListQuery.AllSubsInstrumentsList) obj);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters currentAdapterValue, Object obj) throws IOException {
        AllSubsInstrumentsListQuery.Data allSubsInstrumentsListQueryData = (AllSubsInstrumentsListQuery.Data) obj;
        // The name is written first, then either nullValue or the nested object, so the writer
        // always gets a complete name/value pair.
        jsonWriter.name("allSubsInstrumentsList");
        ObjectAdapter adapter = new ObjectAdapter<>(SubscriptionPropsAdapter.INSTANCE, false);
        if (!((Object) adapter instanceof NullableAdapter)) {
            AllSubsInstrumentsListQuery.AllSubsInstrumentsList obj2 = allSubsInstrumentsListQueryData.getAllSubsInstrumentsList();
            if (obj2 == null) {
                jsonWriter.nullValue();
            } else {
                adapter.toJson(jsonWriter, currentAdapterValue, obj2);
            }
        } else {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
    }
}
