package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetGuestWelveLioListQuery;

import inv.network.apollo.type.IdeaCurrency;
import inv.network.apollo.type.adapter.IdeaCurrency_ResponseAdapter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes one MarketDatum of the guest idea list. Each name's position in NAMES is its
 * case number in fromJson, so reordering NAMES means renumbering the cases.
 */
public final class IdeaFieldAdapter implements w6.a_2 {
    public static final IdeaFieldAdapter INSTANCE = new IdeaFieldAdapter();
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"systemName", "name", "value", "type", "currency", "hint", "priority"});

    @Override
    public final Object fromJson(JsonReader reader, com.apollographql.apollo3.api.g_2 customScalarAdapters) throws IOException {
        // Names absent from the object leave their field null, and that null goes to the
        // constructor. If a name repeats, the later value overwrites the earlier one.
        String systemName = null;
        String name = null;
        String value = null;
        String type = null;
        IdeaCurrency currency = null;
        String hint = null;
        Integer priority = null;

        while (true) {
            // Any index outside cases 0 to 6 falls to default, which ends the loop and builds the
            // object from what was read so far.
            switch (reader.X0(NAMES)) {
                case 0:
                    systemName = reader.q0();
                    break;
                case 1:
                    name = reader.q0();
                    break;
                case 2:
                    value = (String) w6.b_2.e.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    type = reader.q0();
                    break;
                case 4: {
                    // Nullable field: a JSON null is consumed here, anything else goes to the enum adapter
                    w6.a_2 currencyAdapter = IdeaCurrency_ResponseAdapter.INSTANCE;
                    // Null is handled by hand below. An adapter that is already of the nullable
                    // type is refused with an exception rather than wrapped again.
                    if (currencyAdapter instanceof w6.o_2) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.j();
                        currency = null;
                    } else {
                        currency = (IdeaCurrency) currencyAdapter.fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                case 5:
                    hint = (String) w6.b_2.e.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    priority = reader.nextInt();
                    continue;
                default:
                    return new GetGuestWelveLioListQuery.MarketDatum(systemName, name, value, type, currency, hint, priority);
            }
        }
    }

    @Override
    public final void toJson(a7.d_2 writer, com.apollographql.apollo3.api.g_2 customScalarAdapters, Object value) throws IOException {
        GetGuestWelveLioListQuery.MarketDatum field = (GetGuestWelveLioListQuery.MarketDatum) value;
        // Names are written in NAMES order. value and hint use w6.b_2.e, the same adapter fromJson
        // reads them with. The other strings use w6.b_2.a.
        writer.name("systemName");
        w6.b_2.a.toJson(writer, customScalarAdapters, field.systemName);
        writer.name("name");
        w6.b_2.a.toJson(writer, customScalarAdapters, field.name);
        writer.name("value");
        w6.b_2.e.toJson(writer, customScalarAdapters, field.value);
        writer.name("type");
        w6.b_2.a.toJson(writer, customScalarAdapters, field.type);
        writer.name("currency");
        w6.a_2 currencyAdapter = IdeaCurrency_ResponseAdapter.INSTANCE;
        if (currencyAdapter instanceof w6.o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        IdeaCurrency currency = field.currency;
        // The name has already been written, so a null currency must still be written as an
        // explicit JSON null to keep the name/value pair whole.
        if (currency == null) {
            writer.nullValue();
        } else {
            currencyAdapter.toJson(writer, customScalarAdapters, currency);
        }
        writer.name("hint");
        w6.b_2.e.toJson(writer, customScalarAdapters, field.hint);
        writer.name("priority");
        w6.b_2.b.toJson(writer, customScalarAdapters, field.priority);
    }
}
