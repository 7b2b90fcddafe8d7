/*
 * Apollo adapter for InstrumentIssuerAndSectorQuery.Instrument2: a nullable isin string and a
 * nullable issuerId number. FeedDataJsonAdapter uses it for each element of its instruments list.
 * Writing emits isin first, then issuerId.
 */
package feed3;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import inv.feature.feed.core.impl.data.InstrumentIssuerAndSectorQuery;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class IsinIssuerJsonAdapter implements Adapter {
    public static final IsinIssuerJsonAdapter INSTANCE = new IsinIssuerJsonAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"isin", "issuerId"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String isin = null;
        Long issuerId = null;
        while (true) {
            // Index 0 is isin and 1 is issuerId, in any order, and any other index returns the
            // object. So {"issuerId":42,"isin":null} yields Instrument2(null, 42L), and a missing
            // field stays null.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                if (index != 1) {
                    return new InstrumentIssuerAndSectorQuery.Instrument2(isin, issuerId);
                }
                if ((Object) Adapters.LongAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // issuerId is read by hand: a JSON null is consumed with nextNull, and otherwise
                // nextLong reads the number.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    issuerId = null;
                    continue;
                }
                issuerId = reader.nextLong();
                continue;
            }
            // NullableStringAdapter accepts both a string and a JSON null for isin.
            isin = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        InstrumentIssuerAndSectorQuery.Instrument2 instrument2 = (InstrumentIssuerAndSectorQuery.Instrument2) obj;
        jsonWriter.name("isin");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, instrument2.isin);
        jsonWriter.name("issuerId");
        Adapter longAdapter = Adapters.LongAdapter;
        if ((Object) longAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // A null issuerId is written as JSON null; otherwise LongAdapter writes the number.
        Long issuerId = instrument2.issuerId;
        if (issuerId == null) {
            jsonWriter.nullValue();
        } else {
            longAdapter.toJson(jsonWriter, customScalarAdapters, issuerId);
        }
    }
}
