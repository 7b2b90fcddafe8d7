package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PrimaryNamedSummaryAdapter implements w6.a_2 {
    public static final PrimaryNamedSummaryAdapter INSTANCE = new PrimaryNamedSummaryAdapter();
    /**
     * fromJson branches on positions here: 0 is id, 1 primary, 2 name. The JSON key "id" fills the
     * field analystId.
     */
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"id", "primary", "name"});

    @Override
    public inv.feature.infoservice.research.impl.data.Analyst fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
        String analystId = null;
        Boolean primary = null;
        String name = null;
        while (true) {
            int index = reader.X0(KEYS);

            if (index == 0) {
                analystId = reader.q0();
            } else if (index == 1) {
                primary = w6.b_2.g.fromJson(reader, customScalarAdapters);
            } else if (index != 2) {
                // Any other index ends the object and builds Analyst. Absent keys stay null, and
                // repeats keep the last value.
                return new inv.feature.infoservice.research.impl.data.Analyst(analystId, primary, name);
            } else {
                name = reader.q0();
            }
        }
    }

    @Override
    public void toJson(a7.d_2 writer, g_2 customScalarAdapters, Object obj) throws IOException {
        inv.feature.infoservice.research.impl.data.Analyst value = (inv.feature.infoservice.research.impl.data.Analyst) obj;
        writer.name("id");
        w6.b_2.a.toJson(writer, customScalarAdapters, value.analystId);
        writer.name("primary");
        w6.b_2.g.toJson(writer, customScalarAdapters, value.primary);
        writer.name("name");
        w6.b_2.a.toJson(writer, customScalarAdapters, value.name);
    }
}
