/*
 * Converts one selection entry of the selection list query to and from
 * GetSelectionListQuery.SelectionList. fromJson collects twelve fields by their FIELD_NAMES index.
 * It uses scalar reads, the nullable string adapter, InstrumentMainType_ResponseAdapter for the
 * instrument type, and InstrumentAdapter for each element of the instruments array, then builds
 * the object when the keys run out. toJson writes the same twelve keys in FIELD_NAMES order.
 * SelectionListAdapter applies this adapter to each element of its selectionList array.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import apollo.json.helper.AppUtils;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionListQuery;
import inv.network.apollo.type.InstrumentMainType;
import inv.network.apollo.type.adapter.InstrumentMainType_ResponseAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class SelectionAdapter2 implements Adapter {
    public static final SelectionAdapter2 INSTANCE = new SelectionAdapter2();

    /**
     * The switch cases in fromJson are these indexes: 0 id, 1 selectionBusinessId, 2 name, 3
     * description, 4 selectionType, 5 instrumentMainType, 6 brand, 7 displayPriority, 8
     * backgroundImageUrl, 9 instruments, 10 publishedAt, 11 updatedAt. Inserting a name shifts
     * every later case.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("id", "selectionBusinessId", "name", "description", "selectionType", "instrumentMainType", "brand", "displayPriority", "backgroundImageUrl", "instruments", "publishedAt", "updatedAt");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Boxed Long and Integer let id and displayPriority stay null when their keys are missing.
        // Every other local also starts null for the same reason.
        Long l = null;
        Integer num = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        InstrumentMainType instrumentMainType = null;
        String str5 = null;
        String str6 = null;
        ArrayList arrayList = null;
        String str7 = null;
        String str8 = null;
        while (true) {
            // Each case ends with continue, which goes back to the while loop for the next key.
            // Only default returns.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // id is read as a JSON number into a long.
                    l = reader.nextLong();
                    continue;
                case 1:
                    str = reader.nextString();
                    continue;
                case 2:
                    str2 = reader.nextString();
                    continue;
                case 3:
                    // description, backgroundImageUrl and updatedAt are read with Adapters.NullableStringAdapter, the
                    // other strings with q0. This matches toJson, which writes those three with
                    // Adapters.NullableStringAdapter and the rest with Adapters.StringAdapter.
                    str3 = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 4:
                    str4 = reader.nextString();
                    continue;
                case 5:
                    // The instrument type is decoded by InstrumentMainType_ResponseAdapter rather
                    // than taken as a raw string.
                    instrumentMainType = InstrumentMainType_ResponseAdapter.INSTANCE.fromJson(reader, customScalarAdapters);
                    continue;
                case 6:
                    str5 = reader.nextString();
                    continue;
                case 7:
                    // displayPriority is read as an int and boxed into num.
                    num = reader.nextInt();
                    continue;
                case 8:
                    str6 = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 9:
                    // A fresh ObjectAdapter wraps InstrumentAdapter so that each array element is
                    // read as a nested object.
                    ObjectAdapter adapter = new ObjectAdapter<>(InstrumentAdapter.INSTANCE, false);
                    // The list from readJsonArray collects the elements. A second instruments key
                    // would replace it with a new list.
                    arrayList = AppUtils.readJsonArray(reader);
                    while (reader.hasNext()) {
                        arrayList.add(adapter.fromJson(reader, customScalarAdapters));
                    }
                    // Closes the array once hasNext is false, so selectName can read the next key
                    // of the selection.
                    reader.endArray();
                    continue;
                case 10:
                    str7 = reader.nextString();
                    continue;
                case 11:
                    str8 = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                default:
                    // The constructor takes the fields in FIELD_NAMES order. For
                    // {"id":7,"name":"x"} it gets id 7 and name "x", with the other ten arguments
                    // null.
                    return new GetSelectionListQuery.SelectionList(l, str, str2, str3, str4, instrumentMainType, str5, num, str6, arrayList, str7, str8);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetSelectionListQuery.SelectionList selectionList = (GetSelectionListQuery.SelectionList) obj;
        jsonWriter.name("id");
        // id and displayPriority, read with nextLong and nextInt, are written with Adapters.LongAdapter and
        // Adapters.IntAdapter.
        Adapters.LongAdapter.toJson(jsonWriter, customScalarAdapters, selectionList.id);
        jsonWriter.name("selectionBusinessId");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, selectionList.selectionBusinessId);
        jsonWriter.name("name");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, selectionList.name);
        jsonWriter.name("description");
        NullableAdapter<String> nullableAdapter = Adapters.NullableStringAdapter;
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, selectionList.description);
        jsonWriter.name("selectionType");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, selectionList.selectionType);
        jsonWriter.name("instrumentMainType");
        // instrumentMainType is encoded through the same response adapter that decoded it.
        InstrumentMainType_ResponseAdapter.INSTANCE.toJson(jsonWriter, customScalarAdapters, selectionList.instrumentMainType);
        jsonWriter.name("brand");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, selectionList.brand);
        jsonWriter.name("displayPriority");
        Adapters.IntAdapter.toJson(jsonWriter, customScalarAdapters, selectionList.displayPriority);
        jsonWriter.name("backgroundImageUrl");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, selectionList.backgroundImageUrl);
        jsonWriter.name("instruments");
        ObjectAdapter adapter = new ObjectAdapter<>(InstrumentAdapter.INSTANCE, false);
        List list = selectionList.instruments;
        // The instruments list is written between beginArray and endArray. Each element is written
        // as an object through InstrumentAdapter, in list order.
        jsonWriter.beginArray();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            adapter.toJson(jsonWriter, customScalarAdapters, it.next());
        }
        jsonWriter.endArray();
        jsonWriter.name("publishedAt");
        // publishedAt goes through the non-nullable StringAdapter, unlike updatedAt just after it.
        stringAdapter.toJson(jsonWriter, customScalarAdapters, selectionList.publishedAt);
        jsonWriter.name("updatedAt");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, selectionList.updatedAt);
    }
}
