/*
 * Parses and serializes ProfileAccountHintButtonsSection as an object keyed id, type, content and
 * container, which match the properties of that class. Each value goes through its own adapter
 * from Moshi. fromJson gathers the values into nullable locals in one pass and accepts the keys in
 * any order. It checks that all four are present only after endObject. toJson writes the same four
 * keys in a fixed order.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import x41.CompositeContainer

internal class ProfileAccountHintButtonsSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileAccountHintButtonsSection>() {

    /**
     * The order sets the index that selectName returns: id is 0, type 1, content 2 and container
     * 3.
     */
    private val options = JsonReader.Options.of("id", "type", "content", "container")

    /**
     * The primitive int adapter is used, so id must be a JSON number that fits in an Int.
     */
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Parses the nested content object, which in turn reads the buttonHintFields list.
     */
    private val contentAdapter: JsonAdapter<ProfileAccountHintButtonsContent> =
        moshi.adapter(ProfileAccountHintButtonsContent::class.java, emptySet(), "data")
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
        moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)), emptySet(), "container")

    override fun fromJson(reader: JsonReader): ProfileAccountHintButtonsSection {
        var id: Int? = null
        var type: String? = null
        var content: ProfileAccountHintButtonsContent? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                // A JSON null for any of the four keys throws at once, and a repeated key keeps
                // only its last value.
                2 -> content = contentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "content", reader)
                3 -> container = containerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("container", "container", reader)
                -1 -> {
                    // Names outside options are discarded together with their value instead of
                    // causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object that lacks container throws missingProperty for container even
        // when the other three keys parsed.
        return ProfileAccountHintButtonsSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = content ?: throw Util.missingProperty("data_", "content", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ProfileAccountHintButtonsSection?) {
        // Writing null requires nullSafe(), because this adapter throws instead.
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

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ProfileAccountHintButtonsSection").append(')')
    }
}
