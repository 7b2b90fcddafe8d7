/*
 * Converts LastReviewSection to and from JSON, mapping the content key onto the data property. The
 * content and container values are delegated to adapters from the shared Moshi instance. All four
 * keys are required and none may be null: fromJson throws on an explicit null as soon as it is
 * read, and on an absent key when the object is built. toJson writes the four keys in the same
 * order.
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

class LastReviewSectionJsonAdapter(moshi: Moshi) : JsonAdapter<LastReviewSection>() {

    /**
     * The index of each name is the selectName result matched in fromJson, so this order and the
     * branches must change together.
     */
    private val options = JsonReader.Options.of("id", "type", "content", "container")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val contentAdapter: JsonAdapter<LastReviewSectionContent> = moshi.adapter(LastReviewSectionContent::class.java, emptySet(), "data")
    /**
     * Asks for CompositeContainer<? extends Object> to match the star-projected property, so Moshi
     * resolves whichever adapter it holds for that parameterized type.
     */
    private val containerAdapter = moshi.adapter<CompositeContainer<*>>(
            newParameterizedType(CompositeContainer::class.java, subtypeOf(Any::class.java)),
            emptySet(),
            "container"
        )

    override fun fromJson(reader: JsonReader): LastReviewSection {
        var id: Int? = null
        var type: String? = null
        var content: LastReviewSectionContent? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("type", "type", reader)
                // The error names the property as data_ alongside the JSON key content, since the
                // two differ.
                2 -> content = contentAdapter.fromJson(reader)
                    ?: throw unexpectedNull("data_", "content", reader)
                3 -> container = containerAdapter.fromJson(reader)
                    ?: throw unexpectedNull("container", "container", reader)
                -1 -> {
                    // Consumes an unknown key and its entire value so the loop resumes at the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each Elvis throws missingProperty for a key that never appeared, checked in order id,
        // type, content, container.
        return LastReviewSection(
            id = id
                ?: throw missingProperty("id", "id", reader),
            type = type
                ?: throw missingProperty("type", "type", reader),
            data = content
                ?: throw missingProperty("data_", "content", reader),
            container = container
                ?: throw missingProperty("container", "container", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LastReviewSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("content")
        contentAdapter.toJson(writer, value.data)
        writer.name("container")
        containerAdapter.toJson(writer, value.container)
        writer.endObject()
    }

    override fun toString() = buildString(39) { append("GeneratedJsonAdapter(LastReviewSection)") }
}
