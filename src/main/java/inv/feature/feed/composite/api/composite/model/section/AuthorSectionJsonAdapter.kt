/*
 * Serializes AuthorSection to and from a JSON object whose four keys, id, type, content and
 * container, are all required and non-null. Each value goes through its own Moshi adapter, built
 * once when this adapter is constructed. fromJson accepts keys in any order, drops keys it does
 * not know, and checks that each key was present only after the closing brace is consumed. toJson
 * emits the four keys in the same order as the options list.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AuthorSectionJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorSection>() {

    /**
     * selectName maps id to 0, type to 1, content to 2 and container to 3, and the when branches
     * depend on these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val contentAdapter: JsonAdapter<AuthorContent> = moshi.adapter(AuthorContent::class.java, emptySet(), "data")
    /**
     * Built with a wildcard subtype of Any, so one adapter handles a CompositeContainer regardless
     * of its type argument.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(Types.newParameterizedType(
        CompositeContainer::class.java,
        Types.subtypeOf(Any::class.java)
    ), emptySet(), "container")

    override fun fromJson(reader: JsonReader): AuthorSection? {
        reader.beginObject()
        var id: Int? = null
        var type: String? = null
        var data: AuthorContent? = null
        var container: CompositeContainer<*>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    data = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content", reader)
                }
                3 -> {
                    container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container", reader)
                }
                -1 -> {
                    // Consuming both the name and the value of an unknown key, nested objects
                    // included, keeps the reader aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching these checks means the object parsed; a key absent from the input leaves its
        // local null, and it fails here.
        id ?: throw Util.missingProperty("id", "id", reader)
        type ?: throw Util.missingProperty("type", "type", reader)
        data ?: throw Util.missingProperty("data_", "content", reader)
        container ?: throw Util.missingProperty("container", "container", reader)
        return AuthorSection(id, type, data, container)
    }

    override fun toJson(writer: JsonWriter, value: AuthorSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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

    override fun toString(): String = "GeneratedJsonAdapter(AuthorSection)"
}
