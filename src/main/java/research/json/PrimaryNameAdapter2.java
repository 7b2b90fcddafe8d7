package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Converts between a JSON object with "id", "primary" and "name" and AnalystDetail. The reader or
 * writer must already be inside the object.
 */
public final class PrimaryNameAdapter2 implements w6.a_2 {
    public static final PrimaryNameAdapter2 INSTANCE = new PrimaryNameAdapter2();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id", "primary", "name");

    @Override
    public final Object fromJson(JsonReader reader, com.apollographql.apollo3.api.g_2 customScalarAdapters) throws IOException {
        String str = null;
        Boolean bool = null;
        String str2 = null;
        while (true) {
            // Index 0 is "id", 1 is "primary" (read through w6.b_2.g into a Boolean) and 2 is
            // "name". Any other index returns, leaving absent fields null.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                str = reader.q0();
            } else if (index == 1) {
                bool = w6.b_2.g.fromJson(reader, customScalarAdapters);
            } else if (index != 2) {
                return new inv.feature.infoservice.research.impl.data.AnalystDetail(str, bool, str2);
            } else {
                str2 = reader.q0();
            }
        }
    }

    @Override
    public final void toJson(a7.d_2 writer, com.apollographql.apollo3.api.g_2 customScalarAdapters, Object value) throws IOException {
        inv.feature.infoservice.research.impl.data.AnalystDetail analystDetail =
                (inv.feature.infoservice.research.impl.data.AnalystDetail) value;
        writer.name("id");
        w6.a_2 stringAdapter = w6.b_2.a;
        stringAdapter.toJson(writer, customScalarAdapters, analystDetail.id);
        writer.name("primary");
        // "primary" uses the same w6.b_2.g adapter as fromJson, so both directions agree on its
        // form.
        w6.b_2.g.toJson(writer, customScalarAdapters, analystDetail.primary);
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, analystDetail.name);
    }
}
