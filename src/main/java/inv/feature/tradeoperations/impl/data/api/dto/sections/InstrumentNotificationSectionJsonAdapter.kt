/*
 * Converts InstrumentNotificationSection to and from a JSON object with the keys id, type, content
 * and container. fromJson accepts the keys in any order and reads each into a nullable local
 * through a per-type Moshi adapter. It skips unknown keys and, once the object closes, builds the
 * section only if all four keys were found. toJson writes the four keys back in a fixed order.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

public class InstrumentNotificationSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<InstrumentNotificationSection>() {
    /**
     * The positions in this list are the numbers matched by the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content",
            "container")

    /**
     * Looked up for the primitive int type; the string argument only names the property when Moshi
     * reports a failed lookup.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet<Annotation>(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet<Annotation>(), "type")

    /**
     * Labelled data here and data_ in error messages, while the JSON key is content.
     */
    private val dataAdapter: JsonAdapter<InstrumentNotificationSection.Data> =
        moshi.adapter(InstrumentNotificationSection.Data::class.java, emptySet<Annotation>(),
            "data")

    /**
     * Built as CompositeContainer<? extends Object> to match the out Any? type of the container
     * property.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
        moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)),
            emptySet<Annotation>(), "container")

    public override fun fromJson(reader: JsonReader): InstrumentNotificationSection {
        var id: Int? = null
        var type: String? = null
        var content: InstrumentNotificationSection.Data? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for any of the four keys fails at once with unexpectedNull; a
                // repeated key simply overwrites the earlier value.
                0 -> id = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                2 -> content = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "content", reader)
                3 -> container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "container", "container", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen makes missingProperty throw, naming the first absent key in the order
        // id, type, content, container.
        return InstrumentNotificationSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            content = content ?: throw Util.missingProperty("data_", "content", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: InstrumentNotificationSection?) {
        // Null input is rejected, so callers with nullable values must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("content")
        dataAdapter.toJson(writer, value_.content)
        writer.name("container")
        containerAdapter.toJson(writer, value_.container)
        writer.endObject()
    }

    /**
     * 51 is the character length of the text.
     */
    public override fun toString(): String = ListHashHelper
            .buildString(51, "GeneratedJsonAdapter(InstrumentNotificationSection)")
}
