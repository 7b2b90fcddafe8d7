/*
 * Converts between the body of a JSON object and GetGuestWelveLioQuery.MarketDatum, a record of
 * seven fields. fromJson loops over selectName and saves each known key into the local picked by
 * its position in RESPONSE_KEYS. The record is built once a result outside that range comes back.
 * toJson emits the seven keys in list order. "value" and "hint" use the nullable string adapter,
 * and the nullable "currency" gets an explicit null branch. The caller provides the object braces.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetGuestWelveLioQuery;

import inv.network.apollo.type.IdeaCurrency;
import inv.network.apollo.type.adapter.IdeaCurrency_ResponseAdapter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Reads and writes GetGuestWelveLioQuery.MarketDatum, using the same keys and order as the
 * non-guest adapter.
 */
public final class IdeaItemAltAdapter implements Adapter {
    public static final IdeaItemAltAdapter INSTANCE = new IdeaItemAltAdapter();
    /**
     * The switch below depends on these positions: 0 is "systemName", 4 is "currency" and 6 is
     * "priority". Changing the order means changing the cases too.
     */
    public static final List RESPONSE_KEYS = CollectionsKt.listOf(new String[]{"systemName", "name", "value", "type", "currency", "hint", "priority"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        IdeaCurrency ideaCurrency = null;
        String str5 = null;
        Integer num = null;
        while (true) {
            // Values are stored by key index, so input order does not matter. A duplicate key
            // keeps its last value, and a key that never appears stays null.
            switch (reader.selectName(RESPONSE_KEYS)) {
                case 0:
                    str = reader.nextString();
                    continue;
                case 1:
                    str2 = reader.nextString();
                    continue;
                case 2:
                    str3 = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 3:
                    str4 = reader.nextString();
                    continue;
                case 4: {
                    Adapter currencyAdapter = IdeaCurrency_ResponseAdapter.INSTANCE;
                    // A nullable wrapper must not wrap an adapter that is already nullable
                    if (currencyAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // Peeking lets a JSON null be consumed and kept as null, while other tokens go
                    // to the IdeaCurrency adapter.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        ideaCurrency = null;
                    } else {
                        ideaCurrency = (IdeaCurrency) currencyAdapter.fromJson(reader, customScalarAdapters);
                    }
                    continue;
                }
                case 5:
                    str5 = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 6:
                    num = reader.nextInt();
                    continue;
                // Any result outside 0 to 6 builds the record, so {"name":"n","currency":null}
                // yields a MarketDatum with only name set.
                default:
                    return new GetGuestWelveLioQuery.MarketDatum(str, str2, str3, str4, ideaCurrency, str5, num);
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetGuestWelveLioQuery.MarketDatum marketDatum = (GetGuestWelveLioQuery.MarketDatum) obj;
        jsonWriter.name("systemName");
        String str = marketDatum.systemName;
        // This one non-null string adapter is reused for systemName, name and type.
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, str);
        jsonWriter.name("name");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, marketDatum.name);
        jsonWriter.name("value");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, marketDatum.value);
        jsonWriter.name("type");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, marketDatum.type);
        jsonWriter.name("currency");
        Adapter currencyAdapter = IdeaCurrency_ResponseAdapter.INSTANCE;
        // The same nullability guard as on the read side, applied before currency is written by
        // hand.
        if (currencyAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        IdeaCurrency currency = marketDatum.currency;
        // A null currency becomes a JSON null, and otherwise the IdeaCurrency adapter writes it.
        if (currency == null) {
            jsonWriter.nullValue();
        } else {
            currencyAdapter.toJson(jsonWriter, customScalarAdapters, currency);
        }
        jsonWriter.name("hint");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, marketDatum.hint);
        jsonWriter.name("priority");
        // priority is written with the non-null int adapter, and it has no separate null branch.
        Adapters.IntAdapter.toJson(jsonWriter, customScalarAdapters, marketDatum.priority);
    }
}
