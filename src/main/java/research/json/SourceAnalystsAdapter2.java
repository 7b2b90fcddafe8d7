package research.json;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import apollo.json.adapter.l_2;
import apollo.json.adapter.o_2;
import apollo.json.adapter.p;
import a7.d_2;
import inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps GuestCompanyProfileQuery.Metadata2, where "source" is a string and "analysts" is a list
 * whose elements go through PrimaryNamedSummaryAdapter.
 */
public final class SourceAnalystsAdapter2 implements a_2 {
    public static final SourceAnalystsAdapter2 INSTANCE = new SourceAnalystsAdapter2();
    /**
     * Index 0 from selectName is source and 1 is analysts; the branches below depend on this
     * order.
     */
    public static final List<String> questions = CollectionsKt.listOf(new String[]{"source", "analysts"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String string = null;
        List list = null;
        while (true) {
            int n = jsonReader.selectName(questions);
            // Any index other than 0 or 1 ends the loop. A missing key leaves source or the list
            // null.
            if (n != 0) {
                if (n != 1) break;
                // The adapter chain is rebuilt every time the "analysts" key appears.
                p jsonAdapter = b_2.a(PrimaryNamedSummaryAdapter.INSTANCE);
                o_2 nullableAdapter = new o_2<>(jsonAdapter);
                l_2 listAdapter = new l_2<>(nullableAdapter);
                // A nullable wrapper may not wrap an adapter that is already nullable
                if ((Object) listAdapter instanceof o_2) throw new IllegalStateException("The adapter is already nullable".toString());
                Object object;
                // A JSON null for the whole list yields a null list without calling listAdapter.
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.j();
                    object = null;
                } else {
                    object = listAdapter.fromJson(jsonReader, customScalarAdapters);
                }
                // A repeated "analysts" key replaces the list with the one read last.
                list = (List) object;
                continue;
            }
            string = b_2.e.fromJson(jsonReader, customScalarAdapters);
        }
        return new GuestCompanyProfileQuery.Metadata2(string, list);
    }

    @Override
    public final void toJson(d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GuestCompanyProfileQuery.Metadata2 metadata = (GuestCompanyProfileQuery.Metadata2) value;
        jsonWriter.name("source");
        b_2.e.toJson(jsonWriter, customScalarAdapters, metadata.source);
        jsonWriter.name("analysts");
        p jsonAdapter = b_2.a(PrimaryNamedSummaryAdapter.INSTANCE);
        o_2 nullableAdapter = new o_2<>(jsonAdapter);
        l_2 listAdapter = new l_2<>(nullableAdapter);
        if ((Object) listAdapter instanceof o_2) throw new IllegalStateException("The adapter is already nullable".toString());
        List<GuestCompanyProfileQuery.Analyst> analysts = metadata.analysts;
        // A null list is written as JSON null, mirroring the null check on read. Since analysts is
        // the last pair, the early return skips nothing.
        if (analysts == null) {
            jsonWriter.nullValue();
            return;
        }
        listAdapter.toJson(jsonWriter, customScalarAdapters, analysts);
    }
}
