/*
 * Converts GetGuestWelveLioListQuery.MarketDatum, a seven-field object, between JSON and objects.
 * fromJson switches on the selectName index, stores each value in its own local, and constructs
 * the MarketDatum from all seven when the index matches no case. systemName, name and type are
 * taken with nextString and priority with nextInt. value and hint go through
 * NullableStringAdapter, and currency is read as a nullable IdeaCurrency through
 * IdeaCurrency_ResponseAdapter. toJson writes every name in NAMES order with the matching adapter
 * and emits JSON null for a null currency.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetGuestWelveLioListQuery;

import inv.network.apollo.type.IdeaCurrency;
import inv.network.apollo.type.adapter.IdeaCurrency_ResponseAdapter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class IdeaFieldAdapter implements Adapter {
    public static final IdeaFieldAdapter INSTANCE = new IdeaFieldAdapter();
    /**
     * The switch cases 0 to 6 follow this list: systemName, name, value, type, currency, hint,
     * priority.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"systemName", "name", "value", "type", "currency", "hint", "priority"});

    @Override
    public final Object fromJson(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        // Each local stays null until its name is matched, and the last occurrence of a repeated
        // name wins.
        String systemName = null;
        String name = null;
        String value = null;
        String type = null;
        IdeaCurrency currency = null;
        String hint = null;
        Integer priority = null;

        while (true) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    systemName = reader.nextString();
                    break;
                case 1:
                    name = reader.nextString();
                    break;
                case 2:
                    value = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    type = reader.nextString();
                    break;
                case 4: {
                    // Nullable field: a JSON null is consumed here, anything else goes to the enum adapter
                    Adapter currencyAdapter = IdeaCurrency_ResponseAdapter.INSTANCE;
                    // This guard stops null handling from being layered on an adapter that already
                    // handles null. It throws only when IdeaCurrency_ResponseAdapter is itself a
                    // NullableAdapter.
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
                case 5:
                    hint = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    priority = reader.nextInt();
                    // continue acts like break here because nothing follows the switch inside the
                    // loop. Any code added after the switch would be skipped for priority alone.
                    continue;
                default:
                    // Example: an object with only systemName and name yields a MarketDatum whose
                    // value, type, currency, hint and priority are all null.
                    return new GetGuestWelveLioListQuery.MarketDatum(systemName, name, value, type, currency, hint, priority);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetGuestWelveLioListQuery.MarketDatum field = (GetGuestWelveLioListQuery.MarketDatum) value;
        // Names are written in NAMES order. value and hint use Adapters.NullableStringAdapter, the same adapter fromJson
        // reads them with. The other strings use Adapters.StringAdapter.
        writer.name("systemName");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, field.systemName);
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, field.name);
        writer.name("value");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, field.value);
        writer.name("type");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, field.type);
        writer.name("currency");
        // This uses the same null-guarded wrapping as fromJson: a null currency becomes JSON null,
        // and anything else is passed to the enum adapter.
        Adapter currencyAdapter = IdeaCurrency_ResponseAdapter.INSTANCE;
        if (currencyAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        IdeaCurrency currency = field.currency;
        if (currency == null) {
            writer.nullValue();
        } else {
            currencyAdapter.toJson(writer, customScalarAdapters, currency);
        }
        writer.name("hint");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, field.hint);
        writer.name("priority");
        // priority goes through the non-null IntAdapter, matching the nextInt used to read it.
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, field.priority);
    }
}
