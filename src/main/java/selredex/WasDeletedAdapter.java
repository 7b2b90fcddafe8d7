/*
 * Reads and writes the single wasDeleted flag of the delete-subscription payload.
 * DeleteSubscriptionAdapter invokes it through an ObjectAdapter, only for non-null payloads, since
 * that adapter writes or consumes JSON null itself.
 */
package selredex;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.subscription.impl.data.DeleteInstrumentSubscriptionMutation;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;


public final class WasDeletedAdapter implements Adapter {
    public static final WasDeletedAdapter INSTANCE = new WasDeletedAdapter();
    public static final List<String> FIELDS = CollectionsKt.listOf("wasDeleted");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters currentAdapterValue) throws IOException {
        Boolean bool = null;
        // Each pass handles one wasDeleted name, and a later occurrence overwrites an earlier one.
        // If the name never appears, bool stays null and the payload is built with null.
        // nextBoolean reads the value directly, with no adapter in between.
        while (jsonReader.selectName(FIELDS) == 0) {
            Adapter targetType = Adapters.StringAdapter;
            bool = jsonReader.nextBoolean();
        }
        return new DeleteInstrumentSubscriptionMutation.DeleteInstrumentSubscription(bool);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters currentAdapterValue, Object obj) throws IOException {
        DeleteInstrumentSubscriptionMutation.DeleteInstrumentSubscription deleteInstrumentSubscription = (DeleteInstrumentSubscriptionMutation.DeleteInstrumentSubscription) obj;
        // The name is always written, then the Boolean through the Boolean adapter.
        jsonWriter.name("wasDeleted");
        Adapter<Boolean> nullableAdapter = Adapters.BooleanAdapter;
        nullableAdapter.toJson(jsonWriter, currentAdapterValue, deleteInstrumentSubscription.getWasDeleted());
    }
}
