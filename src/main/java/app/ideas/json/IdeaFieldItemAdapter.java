/*
 * Maps GetWelveLioMarketDataQuery.MarketDatum to and from JSON with the same seven names and
 * per-field handling as IdeaFieldAdapter. MarketDataAdapter sends each element of its marketData
 * list through this adapter inside an ObjectAdapter, which supplies the object braces that neither
 * method here writes. fromJson collects values by selectName index and constructs the MarketDatum
 * in NAMES order when the index falls outside 0 to 6. currency is read as a nullable enum by
 * peeking for a null token before calling IdeaCurrency_ResponseAdapter. toJson writes all seven
 * names in order, each through the matching library or enum adapter.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetWelveLioMarketDataQuery;

import inv.network.apollo.type.IdeaCurrency;
import inv.network.apollo.type.adapter.IdeaCurrency_ResponseAdapter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class IdeaFieldItemAdapter implements Adapter {
    public static final IdeaFieldItemAdapter INSTANCE = new IdeaFieldItemAdapter();
    /**
     * Indices 0 to 6 in this list are the switch cases in fromJson, and the constructor call takes
     * the locals in this same order.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"systemName", "name", "value", "type", "currency", "hint", "priority"});

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        // string holds systemName, string2 name, string3 value, string4 type and string5 hint, so
        // the constructor lists ideaCurrency between string4 and string5.
        String string = null;
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        IdeaCurrency ideaCurrency = null;
        Integer num = null;

        while (true) {
            int iX0 = jsonReader.selectName(NAMES);
            switch (iX0) {
                case 0:
                    string = jsonReader.nextString();
                    break;
                case 1:
                    string2 = jsonReader.nextString();
                    break;
                case 2:
                    // value and hint are read through Adapters.NullableStringAdapter, while systemName, name and type
                    // use q0. toJson mirrors the same split.
                    string3 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 3:
                    string4 = jsonReader.nextString();
                    break;
                case 4: {
                    // Nullable field: a JSON null is consumed here, anything else goes to the enum adapter
                    Adapter currencyAdapter = IdeaCurrency_ResponseAdapter.INSTANCE;
                    if (currencyAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull();
                        ideaCurrency = null;
                    } else {
                        ideaCurrency = (IdeaCurrency) currencyAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                    break;
                }
                case 5:
                    string5 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
                    break;
                case 6:
                    // priority is read with nextInt, which has no null branch, so a JSON null here
                    // is not turned into a null priority.
                    num = jsonReader.nextInt();
                    break;
                default:
                    // Any index outside 0 to 6 ends the object, and names never matched reach the
                    // constructor as null. For example, an object holding only a null currency
                    // yields all seven fields null.
                    return new GetWelveLioMarketDataQuery.MarketDatum(string, string2, string3, string4, ideaCurrency, string5, num);
            }
        }
    }

    /**
     * Writes the pairs without enclosing braces; the ObjectAdapter in MarketDataAdapter adds them
     * around each element.
     */
    @Override
    public final void toJson(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetWelveLioMarketDataQuery.MarketDatum field = (GetWelveLioMarketDataQuery.MarketDatum) value;
        jsonWriter.name("systemName");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, field.systemName);
        jsonWriter.name("name");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, field.name);
        jsonWriter.name("value");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, field.value);
        jsonWriter.name("type");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, field.type);
        jsonWriter.name("currency");
        Adapter currencyAdapter = IdeaCurrency_ResponseAdapter.INSTANCE;
        // This refuses to wrap an enum adapter that already handles null; the branch below is the
        // null handling itself.
        if (currencyAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        IdeaCurrency currency = field.currency;
        if (currency == null) {
            jsonWriter.nullValue();
        } else {
            currencyAdapter.toJson(jsonWriter, customScalarAdapters, currency);
        }
        jsonWriter.name("hint");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, field.hint);
        jsonWriter.name("priority");
        Adapters.IntAdapter.toJson(jsonWriter, customScalarAdapters, field.priority);
    }
}
