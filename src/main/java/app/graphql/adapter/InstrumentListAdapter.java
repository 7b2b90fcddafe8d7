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

// Getting the GetSelectionMarketData which consists of instruments
public final class InstrumentListAdapter implements w6.a_2 {
    public static final InstrumentListAdapter INSTANCE = new InstrumentListAdapter();

    /**
     * Single field, instruments; each element goes through InstrumentMarketDataAdapter.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("instruments");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        ArrayList arrayList = null;
        // A missing instruments key passes null to GetSelectionMarketData. A repeated key replaces
        // the earlier list.
        while (reader.selectName(FIELD_NAMES) == 0) {
            w6.p adapter = w6.b_2.a(InstrumentMarketDataAdapter.INSTANCE);
            arrayList = AppUtils.readJsonArray(reader);
            // Elements are read until hasNext is false. endArray must then follow before the next
            // name is selected.
            while (reader.hasNext()) {
                arrayList.add(adapter.fromJson(reader, customScalarAdapters));
            }
            reader.endArray();
        }
        return new GetSelectionMarketDataQuery.GetSelectionMarketData(arrayList);
    }

    @Override
    public final void toJson(a7.d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetSelectionMarketDataQuery.GetSelectionMarketData getSelectionMarketData = (GetSelectionMarketDataQuery.GetSelectionMarketData) obj;
        jsonWriter.name("instruments");
        w6.p adapter = w6.b_2.a(InstrumentMarketDataAdapter.INSTANCE);
        List list = getSelectionMarketData.instruments;
        // Elements are written in list order; an empty list writes [].
        jsonWriter.beginArray();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            adapter.toJson(jsonWriter, customScalarAdapters, it.next());
        }
        jsonWriter.endArray();
    }
}
