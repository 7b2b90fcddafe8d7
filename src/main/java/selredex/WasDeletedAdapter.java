package selredex;

import a7.d_2;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.subscription.impl.data.DeleteInstrumentSubscriptionMutation;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import apollo.json.adapter.o_2;

/**
 * Payload of the delete mutation: a single Boolean, wasDeleted.
 */
public final class WasDeletedAdapter implements a_2 {
    public static final WasDeletedAdapter INSTANCE = new WasDeletedAdapter();
    public static final List<String> FIELDS = CollectionsKt.listOf("wasDeleted");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters currentAdapterValue) throws IOException {
        Boolean bool = null;
        // Only index 0 keeps the loop going. If the field is absent, wasDeleted is null. If it
        // repeats, the last value wins.
        while (jsonReader.selectName(FIELDS) == 0) {
            a_2 targetType = b_2.a;
            // No null check comes first here, unlike the object-valued fields in the other
            // adapters.
            bool = jsonReader.m0();
        }
        return new DeleteInstrumentSubscriptionMutation.DeleteInstrumentSubscription(bool);
    }

    @Override
    public final void toJson(d_2 jsonWriter, CustomScalarAdapters currentAdapterValue, Object obj) throws IOException {
        DeleteInstrumentSubscriptionMutation.DeleteInstrumentSubscription deleteInstrumentSubscription = (DeleteInstrumentSubscriptionMutation.DeleteInstrumentSubscription) obj;
        // The name is always written. The Boolean, which may be null, goes to the o_2<Boolean>
        // adapter as it is.
        jsonWriter.name("wasDeleted");
        o_2<Boolean> nullableAdapter = b_2.d;
        nullableAdapter.toJson(jsonWriter, currentAdapterValue, deleteInstrumentSubscription.wasDeleted);
    }
}
