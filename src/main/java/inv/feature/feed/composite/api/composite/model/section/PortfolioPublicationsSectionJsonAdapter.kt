/*
 * Reads and writes PortfolioPublicationsSection as a JSON object with the required names "id",
 * "type", "content" and "container". Four child adapters, requested from Moshi at construction,
 * each parse one field. The nested content is thereby delegated to the
 * PortfolioPublicationsContent conversion, which reads the publication list. fromJson holds values
 * in nullable locals until the object closes and then builds the section. toJson writes the same
 * four names in fixed order.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

internal class PortfolioPublicationsSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<PortfolioPublicationsSection>() {
    /**
     * The order here defines the selectName indices 0 to 3 that the when in fromJson matches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "content", "container")

    private val idAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val typeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * The nested content object is parsed by the adapter Moshi supplies for
     * PortfolioPublicationsContent, which in turn reads the publication list.
     */
    private val contentAdapter: JsonAdapter<PortfolioPublicationsContent> =
        moshi.adapter(PortfolioPublicationsContent::class.java, emptySet(), "data")

    /**
     * Types.subtypeOf(Any::class.java) stands for the star projection on the container property.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
        moshi.adapter(
            Types.newParameterizedType(
                CompositeContainer::class.java,
                Types.subtypeOf(Any::class.java),
            ),
            emptySet(),
            "container",
        )

    override fun fromJson(reader: JsonReader): PortfolioPublicationsSection {
        var id: Int? = null
        var type: String? = null
        var content: PortfolioPublicationsContent? = null
        var container: CompositeContainer<*>? = null

        reader.beginObject()
        // Names can come in any order, and a repeated name replaces the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content", reader)
                }
                3 -> {
                    container = containerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("container", "container", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names are skipped together with their whole value, so extra fields
                    // or nested objects do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in property order, so when both id and type are absent the error names
        // id.
        return PortfolioPublicationsSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = content ?: throw Util.missingProperty("data_", "content", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PortfolioPublicationsSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four properties are non-null, so every name is always written.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("content")
        contentAdapter.toJson(writer, value.data)
        writer.name("container")
        containerAdapter.toJson(writer, value.container)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PortfolioPublicationsSection)"
}
