/*
 * Converts ProfileAccountSimpleButtonsSection to and from a JSON object with the keys id, type,
 * content and container. Each value is read through an adapter that Moshi supplies when this
 * adapter is built, kept in a nullable local, and checked once the object ends. All four keys are
 * required. An explicit null throws unexpectedNull as soon as it is read, and an absent key throws
 * missingProperty when the section is built. Unknown keys are skipped along with their values, and
 * toJson writes the four keys in the same order.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ProfileAccountSimpleButtonsSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileAccountSimpleButtonsSection>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "content",
        "container",
    )

    /**
     * The type is primitive int, but the value returned is still nullable in Kotlin, so fromJson
     * keeps its null check.
     */
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id",
    )

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    private val contentAdapter: JsonAdapter<ProfileAccountSimpleButtonsContent> =
        moshi.adapter(ProfileAccountSimpleButtonsContent::class.java, emptySet(), "data")

    /**
     * Requests CompositeContainer<out Any>, the Java form of CompositeContainer<*>. Moshi must be
     * able to supply an adapter for that type, or building this adapter fails.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)),
        emptySet(),
        "container",
    )

    public override fun fromJson(reader: JsonReader): ProfileAccountSimpleButtonsSection {
        var id: Int? = null
        var type: String? = null
        var content: ProfileAccountSimpleButtonsContent? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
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
                    container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "container",
                        "container",
                        reader,
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileAccountSimpleButtonsSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = content ?: throw Util.missingProperty("data_", "content", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ProfileAccountSimpleButtonsSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("content")
        contentAdapter.toJson(writer, value_.data)
        writer.name("container")
        containerAdapter.toJson(writer, value_.container)
        writer.endObject()
    }

    /**
     * 56 = 21 prefix characters + 34 for the class name + 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("ProfileAccountSimpleButtonsSection").append(')')
    }
}
