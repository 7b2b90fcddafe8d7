/*
 * Converts the instrument-subscription list object of the AllSubsInstrumentsList query, meaning a
 * list of entries plus a subscription code, to and from Apollo JSON. fromJson reads the two fields
 * in any order: the array's elements go one by one through SubscriptionChangeAdapter inside an
 * ObjectAdapter, and the code goes through its enum response adapter. toJson writes the array
 * first and the code second. AllSubscriptionsAdapter reaches this adapter through INSTANCE for the
 * query's single top-level field.
 */
package selredex;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import apollo.json.helper.AppUtils;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.subscription.impl.data.AllSubsInstrumentsListQuery;
import inv.network.apollo.type.InstrumentSubscriptionCode;
import inv.network.apollo.type.adapter.InstrumentSubscriptionCode_ResponseAdapter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;


public final class SubscriptionPropsAdapter implements Adapter {
    public static final SubscriptionPropsAdapter INSTANCE = new SubscriptionPropsAdapter();
    /**
     * Position in this list is the index selectName returns: 0 for the element list, 1 for the
     * subscription code.
     */
    public static final List<String> FIELDS = CollectionsKt.listOf("instrumentSubsProps", "instrumentSubscriptionCode");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters currentAdapterValue) throws IOException {
        // Both values stay null if their names never appear; a repeated name replaces the earlier
        // value.
        List list = null;
        Object obj = null;
        while (true) {
            int index = jsonReader.selectName(FIELDS);
            JsonReader.Token token = JsonReader.Token.NULL;
            if (index != 0) {
                if (index != 1) {
                    // Any index other than 0 or 1 ends reading and returns what was gathered. For
                    // example, a body with only instrumentSubscriptionCode yields a null list and
                    // the parsed code.
                    return new AllSubsInstrumentsListQuery.AllSubsInstrumentsList(list, (InstrumentSubscriptionCode) obj);
                }
                Adapter jsonAdapter = InstrumentSubscriptionCode_ResponseAdapter.INSTANCE;
                Adapter targetType = Adapters.StringAdapter;
                // Wrapping an NullableAdapter adapter again is rejected with IllegalStateException. The same
                // guard appears in every branch below.
                if (!(jsonAdapter instanceof NullableAdapter)) {
                    if (jsonReader.peek() == token) {
                        jsonReader.nextNull();
                        obj = null;
                    } else {
                        obj = jsonAdapter.fromJson(jsonReader, currentAdapterValue);
                    }
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            } else {
                ObjectAdapter adapter = new ObjectAdapter<>(SubscriptionChangeAdapter.INSTANCE, false);
                if (!((Object) adapter instanceof NullableAdapter)) {
                    // AppUtils.readJsonArray supplies the list the elements go into. The loop
                    // below reads elements until hasNext is false, and endArray then closes the
                    // array, which must happen before the next selectName call.
                    List mutableList = AppUtils.readJsonArray(jsonReader);
                    while (jsonReader.hasNext()) {
                        Object element;
                        // Null elements are consumed and kept as null entries, so positions match
                        // the JSON array; for example, [x, null, y] gives three entries with the
                        // middle one null.
                        if (jsonReader.peek() == token) {
                            jsonReader.nextNull();
                            element = null;
                        } else {
                            element = adapter.fromJson(jsonReader, currentAdapterValue);
                        }
                        mutableList.add(element);
                    }
                    jsonReader.endArray();
                    list = mutableList;
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters currentAdapterValue, Object obj) throws IOException {
        AllSubsInstrumentsListQuery.AllSubsInstrumentsList allSubsInstrumentsList = (AllSubsInstrumentsListQuery.AllSubsInstrumentsList) obj;
        jsonWriter.name("instrumentSubsProps");
        ObjectAdapter adapter = new ObjectAdapter<>(SubscriptionChangeAdapter.INSTANCE, false);
        if (!((Object) adapter instanceof NullableAdapter)) {
            // The list is written in its current order, with null entries written as JSON null,
            // mirroring fromJson.
            Iterable instrumentSubsProps = allSubsInstrumentsList.getInstrumentSubsProps();
            jsonWriter.beginArray();
            for (Object obj2 : instrumentSubsProps) {
                if (obj2 == null) {
                    jsonWriter.nullValue();
                } else {
                    adapter.toJson(jsonWriter, currentAdapterValue, obj2);
                }
            }
            jsonWriter.endArray();
            // The code is written only after the array is closed, so the second name follows a
            // complete value.
            jsonWriter.name("instrumentSubscriptionCode");
            Adapter jsonAdapter = InstrumentSubscriptionCode_ResponseAdapter.INSTANCE;
            if (!(jsonAdapter instanceof NullableAdapter)) {
                InstrumentSubscriptionCode obj3 = allSubsInstrumentsList.getInstrumentSubscriptionCode();
                if (obj3 == null) {
                    jsonWriter.nullValue();
                } else {
                    jsonAdapter.toJson(jsonWriter, currentAdapterValue, obj3);
                }
            } else {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
        } else {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
    }
}
