/*
 * Converts PublicationPreviewSection to and from JSON with Moshi, delegating id, type, content and
 * container to adapters resolved once at construction. fromJson accepts the four keys in any order
 * and skips unknown ones. It requires all four keys to be present and non-null, and the JSON key
 * content fills the data property. toJson writes the same four keys back, with data written under
 * content.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.Types.subtypeOf
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import composite.CompositeContainer

internal class PublicationPreviewSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PublicationPreviewSection>() {
    /**
     * The index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("id", "type", "content", "container"))
    /**
     * Resolved for the primitive int type rather than the boxed Integer.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")!!
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")!!
    private val contentAdapter: JsonAdapter<PublicationPreviewSectionContent> = moshi.adapter(PublicationPreviewSectionContent::class.java, emptySet(), "data")!!
    /**
     * Requests CompositeContainer with a wildcard subtype of Any to match the star-projected
     * container property.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(newParameterizedType(CompositeContainer::class.java, subtypeOf(Any::class.java)), emptySet(), "container")!!
    override fun fromJson(reader: JsonReader): PublicationPreviewSection {
        var id: Int? = null
        var type: String? = null
        var content: PublicationPreviewSectionContent? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                }
                2 -> {
                    // Error messages name the property data_ and the JSON key content, so a null
                    // here is reported against content.
                    content = contentAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "content", reader)
                }
                3 -> {
                    container = containerAdapter.fromJson(reader) ?: throw unexpectedNull("container", "container", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return PublicationPreviewSection(
            id = id ?: throw missingProperty("id", "id", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            data = content ?: throw missingProperty("data_", "content", reader),
            container = container ?: throw missingProperty("container", "container", reader)
        )
    }
    /**
     * As in the content adapter, a null value throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PublicationPreviewSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("content")
        contentAdapter.toJson(writer, value_.data)
        writer.name("container")
        containerAdapter.toJson(writer, value_.container)
        writer.endObject()
    }
    override fun toString(): String {
        // 47 = 20 + 1 + 25 + 1, the exact length of the built string.
        return buildString(47) {
            append("GeneratedJsonAdapter")
            append('(')
            append("PublicationPreviewSection")
            append(')')
        }
    }
}
