/*
 * Reads and writes UpdateTradePushPropsMutation.UpdateTradePushPropsData, the mutation's data
 * object, which has one nullable field updateTradePushProps. fromJson accepts only that name. It
 * reads either a JSON null or a nested object through an ObjectAdapter around
 * TradePushPropsDataAdapter, and it returns when selectName stops returning 0. toJson writes the
 * name followed by null or the nested object.
 */
package app.adapters;

import com.apollographql.apollo3.api.json.JsonReader;

import tariff.query.UpdateTradePushPropsMutation;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class UpdateTradePushPropsAdapter implements Adapter {
    /**
     * Shared instance with no state.
     */
    public static final UpdateTradePushPropsAdapter INSTANCE = new UpdateTradePushPropsAdapter();
    /**
     * Only one name is listed, so index 0 is the only match selectName can return.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("updateTradePushProps");

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters scalarAdapters) throws IOException {
        // Left null when the name is absent or its value is a JSON null.
        UpdateTradePushPropsMutation.UpdateTradePushProps updateTradePushProps = null;
        // The loop reads one value per matching name and stops on any other result, so a repeated
        // name keeps its last value.
        while (jsonReader.selectName(RESPONSE_NAMES) == 0) {
            // Nullable read of the object: an already nullable adapter is rejected, a null token yields null.
            ObjectAdapter propsAdapter = new ObjectAdapter<>(TradePushPropsDataAdapter.INSTANCE, false);
            if ((Object) propsAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            if (jsonReader.peek() == JsonReader.Token.NULL) {
                jsonReader.nextNull();
                updateTradePushProps = null;
            } else {
                updateTradePushProps = (UpdateTradePushPropsMutation.UpdateTradePushProps) propsAdapter.fromJson(jsonReader, scalarAdapters);
            }
        }
        // Always returns a data object, whose field may be null.
        return new UpdateTradePushPropsMutation.UpdateTradePushPropsData(updateTradePushProps);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters scalarAdapters, Object value) throws IOException {
        UpdateTradePushPropsMutation.UpdateTradePushPropsData updateTradePushPropsData = (UpdateTradePushPropsMutation.UpdateTradePushPropsData) value;
        // The name is written even for a null value.
        jsonWriter.name("updateTradePushProps");
        ObjectAdapter propsAdapter = new ObjectAdapter<>(TradePushPropsDataAdapter.INSTANCE, false);
        if ((Object) propsAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        UpdateTradePushPropsMutation.UpdateTradePushProps updateTradePushProps = updateTradePushPropsData.getUpdateTradePushProps();
        // A null field becomes a JSON null. A non-null one is written as a nested object through
        // the ObjectAdapter.
        if (updateTradePushProps == null) {
            jsonWriter.nullValue();
        } else {
            propsAdapter.toJson(jsonWriter, scalarAdapters, updateTradePushProps);
        }
    }
}
