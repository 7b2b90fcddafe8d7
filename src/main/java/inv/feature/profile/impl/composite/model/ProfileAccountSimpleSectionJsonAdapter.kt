/*
 * Converts ProfileAccountSimpleSection to and from a JSON object with the keys "id", "type",
 * "content" and "container", where "content" maps to the data property. fromJson reads the keys in
 * any order and routes each through a delegate adapter taken from Moshi at construction. Only
 * after the object closes does it check that all four were seen. toJson writes all four keys in
 * the order of options.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import composite.CompositeContainer

internal class ProfileAccountSimpleSectionJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileAccountSimpleSection>() {
    /**
     * Positions 0 to 3 here select the when branches in fromJson. Reordering names without
     * reordering branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val contentAdapter: JsonAdapter<ProfileAccountSimpleContent> = moshi.adapter(ProfileAccountSimpleContent::class.java,
        emptySet(), "data")

    /**
     * Requests an adapter for CompositeContainer with a wildcard argument, matching the
     * star-projected property. Whatever the Moshi instance has registered for that parameterized
     * type decides how the container is read and written.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java,
        Types.subtypeOf(Any::class.java)), emptySet(), "container")

    override fun fromJson(reader: JsonReader): ProfileAccountSimpleSection {
        var id: Int? = null
        var type: String? = null
        var content: ProfileAccountSimpleContent? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Every key in this class is required. An explicit null throws unexpectedNull
                // here, naming the Kotlin property first and the JSON key second, as in "data_"
                // for "content".
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("type", "type", reader)
                2 -> content = contentAdapter.fromJson(reader)
                    ?: throw unexpectedNull("data_", "content", reader)
                3 -> container = containerAdapter.fromJson(reader)
                    ?: throw unexpectedNull("container", "container", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped whole, so extra JSON fields do not fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null left after the loop means the key never appeared. missingProperty reports the
        // first such property in argument order: id, then type, then content, then container.
        return ProfileAccountSimpleSection(
            id = id ?: throw missingProperty("id", "id", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            data = content ?: throw missingProperty("data_", "content", reader),
            container = container ?: throw missingProperty("container", "container", reader)
        )
    }

    /**
     * Null input is rejected rather than written as JSON null; callers wanting null output must
     * wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileAccountSimpleSection?) {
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

    /**
     * 49 is the exact result length: 21 for the prefix, 27 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ProfileAccountSimpleSection").append(')')
    }
}
