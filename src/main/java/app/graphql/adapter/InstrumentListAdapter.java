/*
 * Reads the object that holds an instruments array into
 * GetSelectionMarketDataQuery.GetSelectionMarketData and writes it back. Each array element goes
 * through InstrumentMarketDataAdapter inside an ObjectAdapter. MarketDataResponseAdapter wraps
 * this adapter for its getSelectionMarketData field.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import apollo.json.helper.AppUtils;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionMarketDataQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

// Getting the GetSelectionMarketData which consists of instruments
public final class InstrumentListAdapter implements Adapter {
    public static final InstrumentListAdapter INSTANCE = new InstrumentListAdapter();

    /**
     * With a single name, selectName gives 0 only for instruments. Any other result ends the while
     * loop in fromJson.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("instruments");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Stays null when the object has no instruments key, and GetSelectionMarketData is then
        // built with null.
        ArrayList arrayList = null;
        while (reader.selectName(FIELD_NAMES) == 0) {
            ObjectAdapter adapter = new ObjectAdapter<>(InstrumentMarketDataAdapter.INSTANCE, false);
            // If the key occurs twice, the second array replaces the first.
            arrayList = AppUtils.readJsonArray(reader);
            while (reader.hasNext()) {
                arrayList.add(adapter.fromJson(reader, customScalarAdapters));
            }
            // Closes the array after hasNext turns false, so the next selectName reads the
            // enclosing object's next key.
            reader.endArray();
        }
        return new GetSelectionMarketDataQuery.GetSelectionMarketData(arrayList);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetSelectionMarketDataQuery.GetSelectionMarketData getSelectionMarketData = (GetSelectionMarketDataQuery.GetSelectionMarketData) obj;
        jsonWriter.name("instruments");
        ObjectAdapter adapter = new ObjectAdapter<>(InstrumentMarketDataAdapter.INSTANCE, false);
        List list = getSelectionMarketData.instruments;
        // Elements are written one by one between beginArray and endArray, in list order, each as
        // a nested object.
        jsonWriter.beginArray();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            adapter.toJson(jsonWriter, customScalarAdapters, it.next());
        }
        jsonWriter.endArray();
    }
}
