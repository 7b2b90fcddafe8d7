package research.json;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import a7.d_2;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes PublicationsQuery.Security2 as an object with "isin" and "bloombergCode".
 */
public final class IsinCodeAdapter implements a_2 {
    public static final IsinCodeAdapter INSTANCE = new IsinCodeAdapter();
    /**
     * Index 0 from selectName sets isin and 1 sets bloombergCode, so this order must match the
     * branches.
     */
    public static final List<String> questions = CollectionsKt.listOf(new String[]{"isin", "bloombergCode"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String isin = null;
        String bloombergCode = null;
        while (true) {
            int n = jsonReader.selectName(questions);
            // Results other than 0 or 1 end the loop. Absent keys stay null, and a duplicate key
            // keeps its last value.
            if (n != 0) {
                if (n != 1) break;
                a_2 ja = b_2.a;
                bloombergCode = jsonReader.q0();
                continue;
            }
            a_2 ja = b_2.a;
            isin = jsonReader.q0();
        }
        return new PublicationsQuery.Security2(isin, bloombergCode);
    }

    @Override
    public final void toJson(d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsQuery.Security2 security = (PublicationsQuery.Security2) value;
        jsonWriter.name("isin");
        a_2 ja = b_2.a;
        ja.toJson(jsonWriter, customScalarAdapters, security.isin);
        jsonWriter.name("bloombergCode");
        ja.toJson(jsonWriter, customScalarAdapters, security.bloombergCode);
    }
}
