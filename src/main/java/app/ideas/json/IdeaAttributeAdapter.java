package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetWelveLioListQuery;
import inv.network.apollo.type.IdeaCurrency;
import inv.network.apollo.type.adapter.IdeaCurrency_ResponseAdapter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes GetWelveLioListQuery.MarketDatum. Every field starts null and stays null when
 * it is absent.
 */
public final class IdeaAttributeAdapter implements w6.a_2 {
    public static final IdeaAttributeAdapter INSTANCE = new IdeaAttributeAdapter();

    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
            "systemName", "name", "value", "type", "currency", "hint", "priority"
    });

    @Override
    public Object fromJson(JsonReader reader, com.apollographql.apollo3.api.g_2 customScalarAdapters) throws IOException {
        String systemName = null;
        String name = null;
        String value = null;
        String type = null;
        IdeaCurrency currency = null;
        String hint = null;
        Integer priority = null;

        loop: while (true) {
            // Case numbers line up with positions in RESPONSE_NAMES (0 is "systemName", 6 is
            // "priority"). Reordering or inserting a name means renumbering every later case.
            switch (reader.X0(RESPONSE_NAMES)) {
                case 0: systemName = reader.q0(); break;
                case 1: name = reader.q0(); break;
                case 2: value = w6.b_2.e.fromJson(reader, customScalarAdapters); break;
                case 3: type = reader.q0(); break;
                case 4: {
                    w6.a_2 currencyAdapter = IdeaCurrency_ResponseAdapter.INSTANCE;
                    if (currencyAdapter instanceof w6.o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // Currency is the only field here with an explicit NULL branch; the enum
                    // adapter is called only for a non-null token.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        currency = null;
                    } else {
                        currency = (IdeaCurrency) currencyAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                case 5: hint = w6.b_2.e.fromJson(reader, customScalarAdapters); break;
                // Read directly with nextInt, without the NULL branch used for currency.
                case 6: priority = reader.nextInt(); break;
                default: break loop;
            }
        }

        return new GetWelveLioListQuery.MarketDatum(systemName, name, value, type, currency, hint, priority);
    }

    @Override
    public void toJson(a7.d_2 writer, com.apollographql.apollo3.api.g_2 customScalarAdapters,
                       Object object) throws IOException {
        GetWelveLioListQuery.MarketDatum value = (GetWelveLioListQuery.MarketDatum) object;
        // Output follows RESPONSE_NAMES order. Value and hint go through w6.b_2.e, while the other
        // strings use w6.b_2.a.
        writer.name("systemName"); w6.b_2.a.toJson(writer, customScalarAdapters, value.systemName);
        writer.name("name"); w6.b_2.a.toJson(writer, customScalarAdapters, value.name);
        writer.name("value"); w6.b_2.e.toJson(writer, customScalarAdapters, value.value);
        writer.name("type"); w6.b_2.a.toJson(writer, customScalarAdapters, value.type);
        writer.name("currency");
        w6.a_2 currencyAdapter = IdeaCurrency_ResponseAdapter.INSTANCE;
        if (currencyAdapter instanceof w6.o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        IdeaCurrency currency = value.currency;
        if (currency == null) {
            writer.nullValue();
        } else {
            currencyAdapter.toJson(writer, customScalarAdapters, currency);
        }
        writer.name("hint"); w6.b_2.e.toJson(writer, customScalarAdapters, value.hint);
        writer.name("priority"); w6.b_2.b.toJson(writer, customScalarAdapters, value.priority);
    }
}
