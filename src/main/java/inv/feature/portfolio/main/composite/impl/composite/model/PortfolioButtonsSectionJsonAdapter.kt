/*
 * Converts PortfolioButtonsSection to and from JSON, with one Moshi adapter per field resolved at
 * construction. fromJson gathers the four keys in any order into nullable locals, skips unknown
 * keys and values, and builds the section after endObject. A repeated key keeps its last value.
 * Every field is required, so a null fails when read and an absent key fails after the object
 * closes.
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

class PortfolioButtonsSectionJsonAdapter(moshi: Moshi): JsonAdapter<PortfolioButtonsSection>() {
    public override fun fromJson(reader: JsonReader): PortfolioButtonsSection {
        var `id`: Int? = null
        var `type`: String? = null
        var `data_`: PortfolioButtonsSection.Data? = null
        var `container`: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Here index 2 is "content" and 3 is "container", the reverse of the banner adapter,
            // so copying branches between the two would swap fields.
            when (reader.selectName(this.options)) {
                0 -> `id` = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> `type` = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // The data_ local fills the data property from the JSON key "content", and errors
                // report both names.
                2 -> `data_` = this.contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content", reader)
                3 -> `container` = this.containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container",
                    "container", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local still null means its key was absent. For example, an object without
        // "container" throws a missing-property error for container here.
        return PortfolioButtonsSection(
            id = `id` ?: throw Util.missingProperty("id", "id", reader),
            type = `type` ?: throw Util.missingProperty("type", "type", reader),
            data = `data_` ?: throw Util.missingProperty("data_", "content", reader),
            container = `container` ?: throw Util.missingProperty("container", "container", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: PortfolioButtonsSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output key order is id, type, content, container, matching the options table.
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value.id)
        writer.name("type")
        this.typeAdapter.toJson(writer, value.type)
        writer.name("content")
        this.contentAdapter.toJson(writer, value.data)
        writer.name("container")
        this.containerAdapter.toJson(writer, value.container)
        writer.endObject()
    }

    public override fun toString(): String = ListHashHelper.buildString(45, "GeneratedJsonAdapter(PortfolioButtonsSection)")

    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(), "id")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "type")

    private val contentAdapter: JsonAdapter<PortfolioButtonsSection.Data> = moshi.adapter(PortfolioButtonsSection.Data::class.java, emptySet<Annotation>(),
            "data")

    /**
     * The container type is CompositeContainer with a wildcard from subtypeOf(Any), so Moshi needs
     * an adapter registered for that exact parameterized type.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)), emptySet<Annotation>(),
            "container")
}
