/*
 * Maps PublicationsUnqualifiedQuery.ChapterMetadataSecurity to and from JSON. fromJson assigns
 * isin or bloombergCode for each selected key and returns when selectName yields no listed index.
 * toJson writes isin first and bloombergCode second, both through the non-nullable
 * Adapters.StringAdapter.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes ChapterMetadataSecurity as an object with the string fields isin and bloombergCode.
 */
public final class SecurityCodeAdapter implements Adapter {
    public static final SecurityCodeAdapter INSTANCE = new SecurityCodeAdapter();
    /**
     * Index 0 is isin and 1 is bloombergCode; the branches in fromJson rely on this order.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"isin", "bloombergCode"});

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String isin = null;
        String bloombergCode = null;
        while (true) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            int selectName = jsonReader.selectName(fieldNames);
            if (selectName == 0) {
                Adapter stringAdapter = Adapters.StringAdapter;
                isin = jsonReader.nextString();
            } else if (selectName != 1) {
                // For example {"isin":"X"} yields ChapterMetadataSecurity("X", null).
                return new inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.ChapterMetadataSecurity(isin, bloombergCode);
            } else {
                Adapter stringAdapter = Adapters.StringAdapter;
                bloombergCode = jsonReader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.ChapterMetadataSecurity securityCode = (inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.ChapterMetadataSecurity) value;
        jsonWriter.name("isin");
        Adapter stringAdapter = Adapters.StringAdapter;
        // Both values pass through the non-nullable StringAdapter and are expected to be set when
        // written.
        stringAdapter.toJson(jsonWriter, customScalarAdapters, securityCode.isin);
        jsonWriter.name("bloombergCode");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, securityCode.bloombergCode);
    }
}
