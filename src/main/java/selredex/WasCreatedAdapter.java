package selredex;

import a7.d_2;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.subscription.impl.data.CreateInstrumentSubscriptionMutation;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import apollo.json.adapter.o_2;

/**
 * Payload of the create mutation: a single Boolean, wasCreated.
 */
public final class WasCreatedAdapter implements a_2 {
    public static final WasCreatedAdapter INSTANCE = new WasCreatedAdapter();
    public static final List<String> FIELDS = CollectionsKt.listOf("wasCreated");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters currentAdapterValue) throws IOException {
        Boolean bool = null;
        // Only index 0 keeps the loop going. If the field is absent, wasCreated is null. If it
        // repeats, the last value wins.
        while (jsonReader.selectName(FIELDS) == 0) {
            a_2 targetType = b_2.a;
            // No null check comes first here, unlike the object-valued fields in the other
            // adapters.
            bool = jsonReader.m0();
        }
        return new CreateInstrumentSubscriptionMutation.CreateInstrumentSubscriptionPayload(bool);
    }

    @Override
    public final void toJson(d_2 jsonWriter, CustomScalarAdapters currentAdapterValue, Object obj) throws IOException {
        CreateInstrumentSubscriptionMutation.CreateInstrumentSubscriptionPayload payload = (CreateInstrumentSubscriptionMutation.CreateInstrumentSubscriptionPayload) obj;
        // The name is always written. The Boolean, which may be null, goes to the o_2<Boolean>
        // adapter as it is.
        jsonWriter.name("wasCreated");
        o_2<Boolean> nullableAdapter = b_2.d;
        nullableAdapter.toJson(jsonWriter, currentAdapterValue, payload.wasCreated);
    }
}
