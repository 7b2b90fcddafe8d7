/*
 * Reads and writes a ProfileAccountHintBannerSection as a JSON object with the keys id, type,
 * content and container, and passes each value to an adapter that Moshi supplies at construction.
 * fromJson collects the four values in one pass, in any key order, and builds the section only
 * after endObject, throwing if any value was missing. toJson writes the four keys back in a fixed
 * order.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import x41.CompositeContainer

class ProfileAccountHintBannerSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileAccountHintBannerSection>() {

    /**
     * The position in this list is the branch taken in fromJson: id is 0, type 1, content 2 and
     * container 3, and any other name gives -1.
     */
    private val options = JsonReader.Options.of("id", "type", "content", "container")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val contentAdapter: JsonAdapter<ProfileAccountHintBannerContent> =
        moshi.adapter(ProfileAccountHintBannerContent::class.java, emptySet(), "data")
    /**
     * Asks Moshi for an adapter of CompositeContainer with a wildcard argument, so whichever
     * adapter is registered for that type decides the container's concrete shape.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
        moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)), emptySet(), "container")

    override fun fromJson(reader: JsonReader): ProfileAccountHintBannerSection {
        var id: Int? = null
        var type: String? = null
        var content: ProfileAccountHintBannerContent? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a JSON null on any key throws
                // unexpectedNull at once instead of waiting for the end of the object.
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> content = contentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "content", reader)
                3 -> container = containerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("container", "container", reader)
                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra fields do
                    // not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The JSON key content fills the data property, and a key absent from the object throws
        // missingProperty here, after the object has been fully consumed.
        return ProfileAccountHintBannerSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = content ?: throw Util.missingProperty("data_", "content", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ProfileAccountHintBannerSection?) {
        if (value == null) {
            // The adapter does not accept null itself, so callers that may hold null must use
            // nullSafe().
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

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ProfileAccountHintBannerSection").append(')')
    }
}
