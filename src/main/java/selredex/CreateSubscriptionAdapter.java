/*
 * Converts the response data of the create-subscription mutation to and from Apollo JSON. Its only
 * field, createInstrumentSubscription, holds the payload object, which WasCreatedAdapter reads and
 * writes through an ObjectAdapter wrapper. Null is dealt with here on both sides, so the inner
 * adapter sees only real objects. INSTANCE is shared and keeps no state; FIELDS is the name list
 * that selectName indexes.
 */
package selredex;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.subscription.impl.data.CreateInstrumentSubscriptionMutation;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;


public final class CreateSubscriptionAdapter implements Adapter {
    public static final CreateSubscriptionAdapter INSTANCE = new CreateSubscriptionAdapter();
    public static final List<String> FIELDS = CollectionsKt.listOf("createInstrumentSubscription");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters currentAdapterValue) throws IOException {
        Object obj = null;
        // Index 0 means the next name is createInstrumentSubscription. Any other index stops the
        // loop, so an absent field leaves obj null and a repeated one keeps its last value.
        while (jsonReader.selectName(FIELDS) == 0) {
            ObjectAdapter adapter = new ObjectAdapter<>(WasCreatedAdapter.INSTANCE, false);
            // Wrapping an NullableAdapter adapter again throws IllegalStateException.
            if (!((Object) adapter instanceof NullableAdapter)) {
                // peek checks for a JSON null before reading; nextNull consumes it, and the
                // payload becomes null instead of being parsed.
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.nextNull();
                    obj = null;
                } else {
                    obj = adapter.fromJson(jsonReader, currentAdapterValue);
                }
            } else {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
        }
        return new CreateInstrumentSubscriptionMutation.Data((CreateInstrumentSubscriptionMutation.CreateInstrumentSubscription) obj);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters currentAdapterValue, Object obj) throws IOException {
        CreateInstrumentSubscriptionMutation.Data createInstrumentSubscriptionMutationData = (CreateInstrumentSubscriptionMutation.Data) obj;
        jsonWriter.name("createInstrumentSubscription");
        ObjectAdapter adapter = new ObjectAdapter<>(WasCreatedAdapter.INSTANCE, false);
        if (!((Object) adapter instanceof NullableAdapter)) {
            CreateInstrumentSubscriptionMutation.CreateInstrumentSubscription obj2 = createInstrumentSubscriptionMutationData.getCreateInstrumentSubscription();
            // A null payload becomes a JSON null after the name; otherwise the wrapped
            // WasCreatedAdapter writes the nested object.
            if (obj2 == null) {
                jsonWriter.nullValue();
            } else {
                adapter.toJson(jsonWriter, currentAdapterValue, obj2);
            }
        } else {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
    }
}
