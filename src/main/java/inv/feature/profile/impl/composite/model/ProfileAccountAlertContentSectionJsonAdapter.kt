/*
 * Converts ProfileAccountAlertContentSection to and from a JSON object with the keys id, type,
 * content and container. Each value goes through an adapter built once from the Moshi instance,
 * and the content key feeds the data property through the ProfileAccountAlertContent adapter.
 * Reading accepts keys in any order and skips unknown ones. All four keys are required and none
 * may be null.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import x41.CompositeContainer

class ProfileAccountAlertContentSectionJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileAccountAlertContentSection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val contentAdapter: JsonAdapter<ProfileAccountAlertContent> =
        moshi.adapter(ProfileAccountAlertContent::class.java, emptySet(), "data")

    /**
     * Builds the type CompositeContainer<? extends Object> to match the star projection, so Moshi
     * must supply an adapter for that parameterized type; Moshi throws while this adapter is being
     * built if it cannot.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)),
        emptySet(), "container"
    )

    override fun fromJson(reader: JsonReader): ProfileAccountAlertContentSection? {
        var id: Int? = null
        var type: String? = null
        var content: ProfileAccountAlertContent? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // The Kotlin property is named data, so the error reports it as data_ with the
                // JSON key content.
                2 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content", reader)
                3 -> container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required keys are checked here after the object has closed; the first missing one in
        // argument order, starting with id, raises the exception.
        return ProfileAccountAlertContentSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = content ?: throw Util.missingProperty("data_", "content", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProfileAccountAlertContentSection?) {

        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        // The data property is written back under the key content, the same key fromJson reads.
        writer.name("content")
        contentAdapter.toJson(writer, value.data)
        writer.name("container")
        containerAdapter.toJson(writer, value.container)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileAccountAlertContentSection)"
}
