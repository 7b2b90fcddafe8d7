/*
 * Reads and writes the data object of the mutation, which holds one nullable nested object under
 * updateBririTiaSubsProps. fromJson loops while selectName matches that one name, either consuming
 * a JSON null or passing the nested object to an ObjectAdapter around
 * BririTiaSubsPropsDataAdapter. toJson writes the name and then either null or the nested object
 * through the same kind of ObjectAdapter.
 */
package app.adapters;

import com.apollographql.apollo3.api.json.JsonReader;

import tariff.query.UpdateBririTiaSubsPropsMutation;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Reads and writes UpdateBririTiaSubsPropsMutation.UpdateBririTiaSubsPropsData. Its single field
 * is handled by BririTiaSubsPropsDataAdapter.
 */
public final class UpdateBririTiaSubsPropsAdapter implements Adapter {
    /**
     * One stateless instance is shared by every caller.
     */
    public static final UpdateBririTiaSubsPropsAdapter INSTANCE = new UpdateBririTiaSubsPropsAdapter();
    /**
     * With a single name in the list, index 0 is the only possible match.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("updateBririTiaSubsProps");

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters scalarAdapters) throws IOException {
        // Stays null if the name never appears or if its value is a JSON null.
        UpdateBririTiaSubsPropsMutation.UpdateBririTiaSubsProps updateBririTiaSubsProps = null;
        // Each pass reads one value for the name, and the loop stops as soon as selectName returns
        // anything other than 0. If the name repeats, the last value wins.
        while (jsonReader.selectName(RESPONSE_NAMES) == 0) {
            // Nullable read of the object: an already nullable adapter is rejected, a null token yields null.
            ObjectAdapter propsAdapter = new ObjectAdapter<>(BririTiaSubsPropsDataAdapter.INSTANCE, false);
            if ((Object) propsAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            if (jsonReader.peek() == JsonReader.Token.NULL) {
                jsonReader.nextNull();
                updateBririTiaSubsProps = null;
            } else {
                updateBririTiaSubsProps = (UpdateBririTiaSubsPropsMutation.UpdateBririTiaSubsProps) propsAdapter.fromJson(jsonReader, scalarAdapters);
            }
        }
        // A data object is always returned, even when its field is null.
        return new UpdateBririTiaSubsPropsMutation.UpdateBririTiaSubsPropsData(updateBririTiaSubsProps);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters scalarAdapters, Object value) throws IOException {
        UpdateBririTiaSubsPropsMutation.UpdateBririTiaSubsPropsData updateBririTiaSubsPropsData = (UpdateBririTiaSubsPropsMutation.UpdateBririTiaSubsPropsData) value;
        // The key is always written, even when its value is null.
        jsonWriter.name("updateBririTiaSubsProps");
        // Built again on each call. The ObjectAdapter writes the nested value inside its own
        // object, around the brace-free pairs from BririTiaSubsPropsDataAdapter.
        ObjectAdapter propsAdapter = new ObjectAdapter<>(BririTiaSubsPropsDataAdapter.INSTANCE, false);
        if ((Object) propsAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        UpdateBririTiaSubsPropsMutation.UpdateBririTiaSubsProps updateBririTiaSubsProps = updateBririTiaSubsPropsData.getUpdateBririTiaSubsProps();
        // A null field is written as a JSON null instead of being passed to the object adapter.
        if (updateBririTiaSubsProps == null) {
            jsonWriter.nullValue();
        } else {
            propsAdapter.toJson(jsonWriter, scalarAdapters, updateBririTiaSubsProps);
        }
    }
}
