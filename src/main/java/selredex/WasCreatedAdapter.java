/*
 * Reads and writes the single wasCreated flag of the create-subscription payload.
 * CreateSubscriptionAdapter calls it through an ObjectAdapter, only for non-null payloads, and
 * handles the null case itself.
 */
package selredex;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.subscription.impl.data.CreateInstrumentSubscriptionMutation;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;


public final class WasCreatedAdapter implements Adapter {
    public static final WasCreatedAdapter INSTANCE = new WasCreatedAdapter();
    public static final List<String> FIELDS = CollectionsKt.listOf("wasCreated");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters currentAdapterValue) throws IOException {
        Boolean bool = null;
        // Reads while the next name is wasCreated. The last occurrence wins, and with none the
        // payload gets a null Boolean. The value comes straight from the reader with nextBoolean
        // rather than through an adapter.
        while (jsonReader.selectName(FIELDS) == 0) {
            Adapter targetType = Adapters.StringAdapter;
            bool = jsonReader.nextBoolean();
        }
        return new CreateInstrumentSubscriptionMutation.CreateInstrumentSubscription(bool);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters currentAdapterValue, Object obj) throws IOException {
        CreateInstrumentSubscriptionMutation.CreateInstrumentSubscription payload = (CreateInstrumentSubscriptionMutation.CreateInstrumentSubscription) obj;
        // The name is always written, then the Boolean through the Boolean adapter.
        jsonWriter.name("wasCreated");
        Adapter<Boolean> nullableAdapter = Adapters.BooleanAdapter;
        nullableAdapter.toJson(jsonWriter, currentAdapterValue, payload.getWasCreated());
    }
}
