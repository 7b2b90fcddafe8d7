/*
 * Converts an InvestMood to and from a JSON object body holding one integer field, investMood.
 * fromJson keeps reading while selectName matches that key and returns InvestMood(null) when it
 * never appears, while toJson always writes the field through IntAdapter.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.research.impl.data.InvestMood;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InvestMoodAdapter5 implements Adapter {

    public static final InvestMoodAdapter5 INSTANCE = new InvestMoodAdapter5();

    public static final List<String> keys = CollectionsKt.listOf("investMood");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Integer investMood = null;

        while(reader.selectName(keys)==0) {
            // nextInt reads a JSON number, so once the key is present the value comes from that
            // number; a repeated key keeps the last number.
            investMood = reader.nextInt();
        }

        return new InvestMood(investMood);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        InvestMood mood = (InvestMood) value;
        writer.name("investMood");
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, mood.investMood);
    }


}
