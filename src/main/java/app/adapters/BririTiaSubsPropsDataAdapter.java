/*
 * Turns one JSON object into an UpdateBririTiaSubsProps and back again. fromJson reads names with
 * selectName against RESPONSE_NAMES and stores each value in a local chosen by its index, until a
 * result other than 0, 1 or 2 ends the object. toJson writes the same three names in list order.
 * UpdateBririTiaSubsPropsAdapter calls this adapter through an ObjectAdapter for the mutation's
 * single result field.
 */
package app.adapters;

import com.apollographql.apollo3.api.json.JsonReader;

import tariff.query.UpdateBririTiaSubsPropsMutation;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Reads and writes UpdateBririTiaSubsPropsMutation.UpdateBririTiaSubsProps: rqUid, rsTm and one
 * Boolean flag.
 */
public final class BririTiaSubsPropsDataAdapter implements Adapter {
    /**
     * Shared instance: the adapter has no instance state, so this one object serves every call.
     */
    public static final BririTiaSubsPropsDataAdapter INSTANCE = new BririTiaSubsPropsDataAdapter();
    /**
     * Index mapping below: 0 is rqUid, 1 is rsTm, 2 is sendBririTiaPush.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"rqUid", "rsTm", "sendBririTiaPush"});

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters scalarAdapters) throws IOException {
        // All three locals start as null, so a name missing from the JSON reaches the constructor
        // as null, and a repeated name keeps its last value.
        String rsTm = null;
        String rqUid = null;
        Boolean sendBririTiaPush = null;
        while (true) {
            int index = jsonReader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                rqUid = Adapters.StringAdapter.fromJson(jsonReader, scalarAdapters);
            } else if (index == 1) {
                rsTm = Adapters.StringAdapter.fromJson(jsonReader, scalarAdapters);
            } else if (index != 2) {
                // This return is the only way out of the loop. Index 2 falls to the else branch
                // below, and any other result builds the object from whatever has been read so
                // far.
                return new UpdateBririTiaSubsPropsMutation.UpdateBririTiaSubsProps(rqUid, rsTm, sendBririTiaPush);
            } else {
                sendBririTiaPush = Adapters.BooleanAdapter.fromJson(jsonReader, scalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters scalarAdapters, Object value) throws IOException {
        UpdateBririTiaSubsPropsMutation.UpdateBririTiaSubsProps updateBririTiaSubsProps = (UpdateBririTiaSubsPropsMutation.UpdateBririTiaSubsProps) value;
        // Only name and value pairs are written here, with no object braces, so the enclosing
        // object must already be open when this is called.
        jsonWriter.name("rqUid");
        Adapters.StringAdapter.toJson(jsonWriter, scalarAdapters, updateBririTiaSubsProps.getRqUid());
        jsonWriter.name("rsTm");
        Adapters.StringAdapter.toJson(jsonWriter, scalarAdapters, updateBririTiaSubsProps.getRsTm());
        jsonWriter.name("sendBririTiaPush");
        Adapters.BooleanAdapter.toJson(jsonWriter, scalarAdapters, updateBririTiaSubsProps.getSendBririTiaPush());
    }
}
