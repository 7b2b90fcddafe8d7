/*
 * Converts the response data of the delete-subscription mutation to and from Apollo JSON. The
 * single field, deleteInstrumentSubscription, carries the payload, which WasDeletedAdapter reads
 * and writes inside an ObjectAdapter wrapper, while JSON null is checked and handled here.
 * INSTANCE is the one shared instance and keeps no state; FIELDS supplies the name that selectName
 * matches as index 0.
 */
package selredex;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.subscription.impl.data.DeleteInstrumentSubscriptionMutation;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;


public final class DeleteSubscriptionAdapter implements Adapter {
    public static final DeleteSubscriptionAdapter INSTANCE = new DeleteSubscriptionAdapter();
    public static final List<String> FIELDS = CollectionsKt.listOf("deleteInstrumentSubscription");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters currentAdapterValue) throws IOException {
        DeleteInstrumentSubscriptionMutation.DeleteInstrumentSubscription deleteInstrumentSubscription = null;
        // The loop runs only while selectName matches deleteInstrumentSubscription. The first
        // unmatched name ends it, so a missing field gives Data a null payload and a repeated one
        // keeps the later value.
        while (jsonReader.selectName(FIELDS) == 0) {
            ObjectAdapter adapter = new ObjectAdapter<>(WasDeletedAdapter.INSTANCE, false);
            // Wrapping an NullableAdapter adapter again throws IllegalStateException.
            if (!((Object) adapter instanceof NullableAdapter)) {
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.nextNull();
                    deleteInstrumentSubscription = null;
                } else {
                    // The result is cast to the payload type at once, so an unexpected object from
                    // the inner adapter fails here with ClassCastException rather than later.
                    deleteInstrumentSubscription = (DeleteInstrumentSubscriptionMutation.DeleteInstrumentSubscription) adapter.fromJson(jsonReader, currentAdapterValue);
                }
            } else {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
        }
        return new DeleteInstrumentSubscriptionMutation.Data(deleteInstrumentSubscription);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters currentAdapterValue, Object obj) throws IOException {
        DeleteInstrumentSubscriptionMutation.Data data = (DeleteInstrumentSubscriptionMutation.Data) obj;
        jsonWriter.name("deleteInstrumentSubscription");
        ObjectAdapter adapter = new ObjectAdapter<>(WasDeletedAdapter.INSTANCE, false);
        if (!((Object) adapter instanceof NullableAdapter)) {
            DeleteInstrumentSubscriptionMutation.DeleteInstrumentSubscription obj2 = data.getDeleteInstrumentSubscription();
            // A null payload is written as JSON null after its name; a present one is written as a
            // nested object by WasDeletedAdapter.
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
