package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.json.InternalAdapterUtils;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery;
import kotlin.collections.CollectionsKt;

public final class ViewsBlockAdapter implements w6.a_2 {
    public static final ViewsBlockAdapter INSTANCE = new ViewsBlockAdapter();

    /**
     * Index order drives fromJson: 0 is blockMetadata via SolleVelPartAdapter and 1 is
     * views via FormatContentPairAdapter.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"blockMetadata", "views"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        GetSelectionInstrumentQuery.BlockMetadata blockMetadata = null;
        ArrayList arrayList = null;

        // Stops at the first selection that is neither 0 nor 1. Missing fields stay null.
        while (true) {
            int selection = reader.selectName(NAMES);

            if (selection != 0) {
                if (selection != 1) break;

                w6.p adapter = w6.b_2.a(FormatContentPairAdapter.INSTANCE);
                arrayList = InternalAdapterUtils.readJsonArray(reader);
                // endArray must follow the element loop so that the reader is back in the object
                // before the next selectName.
                while (reader.hasNext()) {
                    arrayList.add(adapter.fromJson(reader, customScalarAdapters));
                }
                reader.endArray();
                continue;
            } else {
                blockMetadata = (GetSelectionInstrumentQuery.BlockMetadata) w6.b_2.a(SolleVelPartAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                continue;
            }
        }

        return new GetSelectionInstrumentQuery.Block(blockMetadata, arrayList);
    }

    @Override
    public final void toJson(a7.d_2 writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetSelectionInstrumentQuery.Block b = (GetSelectionInstrumentQuery.Block) value;
        // Output order matches NAMES: blockMetadata first, then every views element.
        writer.name("blockMetadata");
        w6.b_2.a(SolleVelPartAdapter.INSTANCE).toJson(writer, customScalarAdapters, b.blockMetadata);
        writer.name("views");
        w6.p adapter = w6.b_2.a(FormatContentPairAdapter.INSTANCE);
        writer.beginArray();
        Iterator iterator = b.views.iterator();
        while (iterator.hasNext()) {
            adapter.toJson(writer, customScalarAdapters, iterator.next());
        }
        writer.endArray();
    }
}
