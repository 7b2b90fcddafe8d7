/*
 * Serializes ProfileSimpleCardSection with the same four required keys and rules as the account
 * section adapter. The keys are "id", "type", "content" (which feeds data) and "container".
 * Delegate adapters are fetched from Moshi once per adapter instance. fromJson accepts keys in any
 * order, ignores unknown ones, and throws if any of the four is null or absent. toJson writes them
 * back in fixed order and refuses a null section.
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

internal class ProfileSimpleCardSectionJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileSimpleCardSection>() {
    /**
     * The when branches in fromJson depend on these positions, from 0 for "id" through 3 for
     * "container".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val contentAdapter: JsonAdapter<ProfileAccountSimpleContent> = moshi.adapter(ProfileAccountSimpleContent::class.java,
        emptySet(), "data")

    /**
     * The wildcard type mirrors the CompositeContainer<*> property, so the handling registered for
     * that parameterized type does all container parsing.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java,
        Types.subtypeOf(Any::class.java)), emptySet(), "container")

    override fun fromJson(reader: JsonReader): ProfileSimpleCardSection {
        var id: Int? = null
        var type: String? = null
        var content: ProfileAccountSimpleContent? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A duplicated key overwrites the earlier value, so only its last occurrence
                // survives.
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                    reader)
                2 -> content = contentAdapter.fromJson(reader) ?: throw unexpectedNull("data_",
                    "content", reader)
                // An explicit null fails here immediately, before any later keys are read.
                3 -> container = containerAdapter.fromJson(reader) ?: throw unexpectedNull("container",
                    "container", reader)
                -1 -> {
                    reader.skipName()
                    // Skipping both name and value keeps the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so an object missing both id and container reports id.
        return ProfileSimpleCardSection(
            id = id ?: throw missingProperty("id", "id", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            data = content ?: throw missingProperty("data_", "content", reader),
            container = container ?: throw missingProperty("container", "container", reader)
        )
    }

    /**
     * There is no null output path: a null value throws instead of emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileSimpleCardSection?) {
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
     * 46 is 21 for "GeneratedJsonAdapter(", 24 for "ProfileSimpleCardSection" and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ProfileSimpleCardSection").append(')')
    }
}
