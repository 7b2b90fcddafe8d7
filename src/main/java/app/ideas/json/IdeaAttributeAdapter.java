/*
 * Carries one market data entry of the idea list query between JSON and
 * GetWelveLioListQuery.MarketDatum. The entry has seven fields, of which currency is the only
 * enum. fromJson fills locals as selectName matches names in RESPONSE_NAMES, stops when it reports
 * no further match, and builds the entry from what was read. toJson writes the seven fields in the
 * same order. value and hint pass through NullableStringAdapter, currency gets its own null
 * branch, and the remaining fields are read straight from the reader.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetWelveLioListQuery;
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
 * Reads and writes GetWelveLioListQuery.MarketDatum. Every field starts null and stays null when
 * it is absent.
 */
public final class IdeaAttributeAdapter implements Adapter {
    public static final IdeaAttributeAdapter INSTANCE = new IdeaAttributeAdapter();

    /**
     * Case labels in fromJson follow this order, from 0 for systemName to 6 for priority.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
            "systemName", "name", "value", "type", "currency", "hint", "priority"
    });

    @Override
    public Object fromJson(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        String systemName = null;
        String name = null;
        String value = null;
        String type = null;
        IdeaCurrency currency = null;
        String hint = null;
        Integer priority = null;

        loop: while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0: systemName = reader.nextString(); break;
                case 1: name = reader.nextString(); break;
                case 2: value = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                case 3: type = reader.nextString(); break;
                case 4: {
                    // The check refuses to add a null layer to an adapter that is already a
                    // NullableAdapter. A JSON null is then consumed with nextNull and stored as
                    // null; anything else goes to the generated IdeaCurrency adapter.
                    Adapter currencyAdapter = IdeaCurrency_ResponseAdapter.INSTANCE;
                    if (currencyAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        currency = null;
                    } else {
                        currency = (IdeaCurrency) currencyAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                case 5: hint = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
                // priority is read as a primitive int and boxed, so it is null only when the key
                // is absent.
                case 6: priority = reader.nextInt(); break;
                // A missing key leaves its local null, so {"name":"P/E"} builds an entry with null
                // in six of its seven fields.
                default: break loop;
            }
        }

        return new GetWelveLioListQuery.MarketDatum(systemName, name, value, type, currency, hint, priority);
    }

    @Override
    public void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters,
                       Object object) throws IOException {
        // Writes fields only; the caller must open and close the enclosing object.
        GetWelveLioListQuery.MarketDatum value = (GetWelveLioListQuery.MarketDatum) object;
        // Output follows RESPONSE_NAMES order. Value and hint go through Adapters.NullableStringAdapter, while the other
        // strings use Adapters.StringAdapter.
        writer.name("systemName"); Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.systemName);
        writer.name("name"); Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name);
        writer.name("value"); Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.value);
        writer.name("type"); Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.type);
        writer.name("currency");
        // Same guard as on reading. A null currency is written as a JSON null instead of being
        // passed to the enum adapter.
        Adapter currencyAdapter = IdeaCurrency_ResponseAdapter.INSTANCE;
        if (currencyAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        IdeaCurrency currency = value.currency;
        if (currency == null) {
            writer.nullValue();
        } else {
            currencyAdapter.toJson(writer, customScalarAdapters, currency);
        }
        writer.name("hint"); Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.hint);
        writer.name("priority"); Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.priority);
    }
}
