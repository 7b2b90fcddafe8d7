/*
 * Converts PortfolioBannerSection to and from JSON, one adapter per field, all resolved from Moshi
 * when the adapter is constructed. fromJson reads the keys in any order into nullable locals,
 * skips unrecognized ones, and calls the constructor only after endObject. Every field is required
 * and non-null. The JSON key "content" maps to the data property, and toJson writes the keys in
 * the order id, type, container, content.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper

class PortfolioBannerSectionJsonAdapter(moshi: Moshi): JsonAdapter<PortfolioBannerSection>() {
    public override fun fromJson(reader: JsonReader): PortfolioBannerSection {
        var `id`: Int? = null
        var `type`: String? = null
        var `container`: CompositeContainer<*>? = null
        var `data_`: PortfolioBannerSection.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indices follow options: 0 id, 1 type, 2 container, 3 content. The buttons
            // adapter orders content and container the other way round.
            when (reader.selectName(this.options)) {
                // The Int adapter reads through nextInt, so a fractional or out-of-range number
                // fails instead of being truncated.
                0 -> `id` = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> `type` = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> `container` = this.containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container",
                    "container", reader)
                // The local is named data_ and fills the data property, while the JSON key is
                // "content". Error messages report both names.
                3 -> `data_` = this.contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"id":1,"type":"x","container":{...}} and no "content", reading succeeds up to here
        // and then throws a missing-property error for content.
        return PortfolioBannerSection(
            id = `id` ?: throw Util.missingProperty("id", "id", reader),
            type = `type` ?: throw Util.missingProperty("type", "type", reader),
            container = `container` ?: throw Util.missingProperty("container", "container", reader),
            data = `data_` ?: throw Util.missingProperty("data_", "content", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: PortfolioBannerSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value.id)
        writer.name("type")
        this.typeAdapter.toJson(writer, value.type)
        writer.name("container")
        this.containerAdapter.toJson(writer, value.container)
        writer.name("content")
        this.contentAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    public override fun toString(): String = ListHashHelper.buildString(44, "GeneratedJsonAdapter(PortfolioBannerSection)")

    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "container", "content")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(), "id")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "type")

    /**
     * The wildcard CompositeContainer type built with subtypeOf(Any) means Moshi must already have
     * an adapter registered for that parameterized type.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)), emptySet<Annotation>(),
            "container")

    private val contentAdapter: JsonAdapter<PortfolioBannerSection.Data> = moshi.adapter(PortfolioBannerSection.Data::class.java, emptySet<Annotation>(),
            "data")
}
