package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2
import x41.CompositeContainer

internal class ProfileAccountHintButtonsSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileAccountHintButtonsSection>() {

    /**
     * Indices in fromJson follow this order: 0 id, 1 type, 2 content, 3 container. Keep both in
     * step.
     */
    private val options = JsonReader.Options.of("id", "type", "content", "container")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * It is requested under the property name data, although the JSON key is content.
     */
    private val contentAdapter: JsonAdapter<ProfileAccountHintButtonsContent> =
        moshi.adapter(ProfileAccountHintButtonsContent::class.java, emptySet(), "data")
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
        moshi.adapter(n_2.d(CompositeContainer::class.java, n_2.f(Any::class.java)), emptySet(), "container")

    override fun fromJson(reader: JsonReader): ProfileAccountHintButtonsSection {
        var id: Int? = null
        var type: String? = null
        var content: ProfileAccountHintButtonsContent? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present null fails at once, and a repeated key keeps the last value.
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw c_2.n("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader)
                    ?: throw c_2.n("type", "type", reader)
                2 -> content = contentAdapter.fromJson(reader)
                    ?: throw c_2.n("data_", "content", reader)
                3 -> container = containerAdapter.fromJson(reader)
                    ?: throw c_2.n("container", "container", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required keys that never appeared fail here, after the object is fully consumed.
        reader.endObject()
        return ProfileAccountHintButtonsSection(
            id = id ?: throw c_2.h("id", "id", reader),
            type = type ?: throw c_2.h("type", "type", reader),
            data = content ?: throw c_2.h("data_", "content", reader),
            container = container ?: throw c_2.h("container", "container", reader),
        )
    }

    override fun toJson(writer: l_2, value: ProfileAccountHintButtonsSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("id")
        idAdapter.toJson(writer, value.id)
        writer.u("type")
        typeAdapter.toJson(writer, value.type)
        writer.u("content")
        contentAdapter.toJson(writer, value.data)
        writer.u("container")
        containerAdapter.toJson(writer, value.container)
        writer.r()
    }

    /**
     * Capacity 54 is 21, plus 32 for the class name, plus 1.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ProfileAccountHintButtonsSection").append(')')
    }
}
