/*
 * Turns the JSON under bririTiaSubsProps into BririTiaSubsPropsQuery.Data and back. The inner
 * object goes to PushSettingsAdapter wrapped in an ObjectAdapter, which opens and closes the JSON
 * object around it. fromJson calls no beginObject, so its caller must already be inside the
 * enclosing data object. toJson writes only the name and value, so its caller also supplies the
 * surrounding braces.
 */
package app.adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

import tariff.query.BririTiaSubsPropsQuery;

/**
 * Reads and writes the top-level data of BririTiaSubsPropsQuery, which holds one nullable object
 * field.
 */
public final class BririTiaSubsPropsAdapter implements Adapter {
    public static final BririTiaSubsPropsAdapter INSTANCE = new BririTiaSubsPropsAdapter();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("bririTiaSubsProps");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        BririTiaSubsPropsQuery.BririTiaSubsProps bririTiaSubsProps = null;
        // The loop runs while the next name is bririTiaSubsProps (index 0), and any other result
        // ends it. A missing key therefore leaves the field null. If the key is repeated, the last
        // value is kept.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            ObjectAdapter adapter = new ObjectAdapter<>(PushSettingsAdapter.INSTANCE, false);
            if ((Object) adapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            // On a null token reader.nextNull() runs and the field becomes null, so PushSettingsAdapter
            // only sees non-null values.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                bririTiaSubsProps = null;
            } else {
                bririTiaSubsProps = (BririTiaSubsPropsQuery.BririTiaSubsProps) adapter.fromJson(reader, customScalarAdapters);
            }
        }
        return new BririTiaSubsPropsQuery.Data(bririTiaSubsProps);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object object) throws IOException {
        BririTiaSubsPropsQuery.Data value = (BririTiaSubsPropsQuery.Data) object;
        jsonWriter.name("bririTiaSubsProps");
        ObjectAdapter adapter = new ObjectAdapter<>(PushSettingsAdapter.INSTANCE, false);
        if ((Object) adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        BririTiaSubsPropsQuery.BririTiaSubsProps bririTiaSubsProps = value.bririTiaSubsProps;
        // A null field is written as an explicit JSON null rather than left out, so the name
        // written just above always appears in the output.
        if (bririTiaSubsProps == null) {
            jsonWriter.nullValue();
        } else {
            adapter.toJson(jsonWriter, customScalarAdapters, bririTiaSubsProps);
        }
    }
}
