/*
 * Reads and writes ForecastContentItemSection as a JSON object keyed "id", "type", "content" and
 * "container", with "content" supplying the data property. fromJson keeps each field in a nullable
 * local while keys arrive in any order, then after endObject requires all four before building the
 * section. toJson emits the four keys in a fixed order, delegating content to the
 * ForecastContentItemContent adapter and container to the CompositeContainer adapter. Every
 * sub-adapter is resolved from Moshi once, at construction.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Using Moshi to create JSON adapter for ForecastContentItemSection
 */
class ForecastContentItemSectionJsonAdapter(moshi: Moshi) : JsonAdapter<ForecastContentItemSection>() {
    public override fun fromJson(reader: JsonReader): ForecastContentItemSection {
        var id: Int? = null
        var type: String? = null
        var content: ForecastContentItemContent? = null
        var container: CompositeContainer<*>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the order of names in options; -1 marks a key not listed
            // there.
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }

                2 -> {
                    // A null content value fails immediately with the property name data_ and the
                    // JSON key content.
                    content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content", reader)
                }

                3 -> {
                    // Null is refused here even though containerAdapter's declared type allows it.
                    container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader positioned at the next key,
                    // whatever the skipped value's shape.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key throws in argument order, so an object missing only container fails at
        // the last check.
        val _result = ForecastContentItemSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = content ?: throw Util.missingProperty("data_", "content", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader)
        )
        return _result
    }

    public override fun toJson(writer: JsonWriter, value_: ForecastContentItemSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("content")
        contentAdapter.toJson(writer, value_.data)
        writer.name("container")
        containerAdapter.toJson(writer, value_.container)
        writer.endObject()
    }

    public override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(ForecastContentItemSection)") }

    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")

    /**
     * Using the primitive int class keeps id as a non-boxed number when read.
     */
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")

    /**
     * Moshi looks up the content adapter once here, and fromJson and toJson reuse it for every
     * nested content object.
     */
    private val contentAdapter: JsonAdapter<ForecastContentItemContent> = moshi.adapter<ForecastContentItemContent>(ForecastContentItemContent::class.java, emptySet(), "data")

    /**
     * Types.subtypeOf(Any) stands for the star projection, so one adapter serves containers of any
     * element type.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>?> = moshi.adapter<CompositeContainer<*>?>(Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)), emptySet(), "container")
}
