/*
 * Converts InvestmentVolumeSection to and from JSON with the keys id, type, content and container.
 * fromJson matches the keys in any order, passes each value to the Moshi adapter for its type and
 * skips unknown keys. It requires all four keys before it builds the section. toJson writes them
 * back in a fixed order, and the nested content is read and written entirely by the adapter Moshi
 * supplies for InvestmentVolumeSection.Data.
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

public class InvestmentVolumeSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<InvestmentVolumeSection>() {
    /**
     * Positions 0 to 3 in this list are the numbers the when in fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content",
            "container")

    /**
     * Requested for the primitive int type; the name argument only labels the lookup in error
     * reports.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet<Annotation>(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet<Annotation>(), "type")

    /**
     * Labelled data here and data_ in error messages, though the JSON key is content.
     */
    private val dataAdapter: JsonAdapter<InvestmentVolumeSection.Data> =
        moshi.adapter(InvestmentVolumeSection.Data::class.java, emptySet<Annotation>(), "data")

    /**
     * Requested as CompositeContainer<? extends Object>, matching the out Any? type of the
     * container property.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
        moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)),
            emptySet<Annotation>(), "container")

    public override fun fromJson(reader: JsonReader): InvestmentVolumeSection {
        var id: Int? = null
        var type: String? = null
        var content: InvestmentVolumeSection.Data? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Explicit nulls throw immediately, and repeated keys keep the last value read.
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
        // Missing keys are detected only here, after endObject, and the first absent one in
        // declaration order is reported.
        return InvestmentVolumeSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            content = content ?: throw Util.missingProperty("data_", "content", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: InvestmentVolumeSection?) {
        // Null is refused, so nullable uses need the nullSafe wrapper.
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
     * 45 is the length of the text in characters.
     */
    public override fun toString(): String = ListHashHelper
            .buildString(45, "GeneratedJsonAdapter(InvestmentVolumeSection)")
}
