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
 * Reads and writes PublicationsQuery.SecurityRef as an object with "isin" and "bloombergCode".
 */
public final class IsinBloombergCodeAdapter3 implements a_2 {
    public static final IsinBloombergCodeAdapter3 INSTANCE = new IsinBloombergCodeAdapter3();
    /**
     * selectName returns the position in this list: 0 sets isin and 1 sets bloombergCode. Keep
     * this order in step with the branches below.
     */
    public static final List<String> questions = CollectionsKt.listOf(new String[]{"isin", "bloombergCode"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String isin = null;
        String bloombergCode = null;
        while (true) {
            int n = jsonReader.selectName(questions);
            // Any result other than 0 or 1 ends the loop. Absent keys stay null, and a duplicate
            // key keeps its last value.
            if (n != 0) {
                if (n != 1) break;
                a_2 ja = b_2.a;
                bloombergCode = jsonReader.q0();
                continue;
            }
            a_2 ja = b_2.a;
            isin = jsonReader.q0();
        }
        return new PublicationsQuery.SecurityRef(isin, bloombergCode);
    }

    @Override
    public final void toJson(d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsQuery.SecurityRef securityRef = (PublicationsQuery.SecurityRef) value;
        jsonWriter.name("isin");
        a_2 ja = b_2.a;
        ja.toJson(jsonWriter, customScalarAdapters, securityRef.isin);
        jsonWriter.name("bloombergCode");
        ja.toJson(jsonWriter, customScalarAdapters, securityRef.bloombergCode);
    }
}
