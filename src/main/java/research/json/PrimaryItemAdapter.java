package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import a7.d_2;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;
import kotlin.collections.CollectionsKt;
import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;

/**
 * Maps an id/primary/name object to PublicationsQuery.Analyst.
 */
public final class PrimaryItemAdapter implements a_2 {
    public static final PrimaryItemAdapter INSTANCE = new PrimaryItemAdapter();
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"id", "primary", "name"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws IOException {
        String id = null;
        Boolean primary = null;
        String name = null;

        // Indexes 0, 1 and 2 follow NAMES, and any other index ends the loop. primary is the only
        // field not read as a string, and it stays null, not false, when absent.
        while (true) {
            int selector = reader.selectName(NAMES);
            if (selector != 0) {
                if (selector != 1) {
                    if (selector != 2)
                        break;
                    name = reader.q0();
                } else {
                    primary = (Boolean) b_2.g.fromJson(reader, context);
                }
            } else {
                id = reader.q0();
            }
        }

        PublicationsQuery.Analyst result = new PublicationsQuery.Analyst(id, primary, name);
        return result;
    }

    @Override
    public final void toJson(d_2 writer, CustomScalarAdapters context, Object value) throws IOException {
        PublicationsQuery.Analyst analyst = (PublicationsQuery.Analyst) value;

        // All three keys are always written in NAMES order. primary uses the same adapter it was
        // read with.
        writer.name("id");
        b_2.a.toJson(writer, context, analyst.id);

        writer.name("primary");
        b_2.g.toJson(writer, context, analyst.primary);

        writer.name("name");
        b_2.a.toJson(writer, context, analyst.name);
    }
}
