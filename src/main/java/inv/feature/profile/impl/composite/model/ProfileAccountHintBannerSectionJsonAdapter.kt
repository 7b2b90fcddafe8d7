package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2
import x41.CompositeContainer

class ProfileAccountHintBannerSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileAccountHintBannerSection>() {

    /**
     * Order fixes the indices matched in fromJson: 0 id, 1 type, 2 content, 3 container.
     * Reordering here without the branches misroutes values.
     */
    private val options = JsonReader.Options.of("id", "type", "content", "container")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val contentAdapter: JsonAdapter<ProfileAccountHintBannerContent> =
        moshi.adapter(ProfileAccountHintBannerContent::class.java, emptySet(), "data")
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
        moshi.adapter(n_2.d(CompositeContainer::class.java, n_2.f(Any::class.java)), emptySet(), "container")

    override fun fromJson(reader: JsonReader): ProfileAccountHintBannerSection {
        var id: Int? = null
        var type: String? = null
        var content: ProfileAccountHintBannerContent? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present-but-null value fails at once, while absent keys are caught after
                // endObject. A repeated key overwrites the earlier value.
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw c_2.n("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader)
                    ?: throw c_2.n("type", "type", reader)
                2 -> content = contentAdapter.fromJson(reader)
                    ?: throw c_2.n("data_", "content", reader)
                3 -> container = containerAdapter.fromJson(reader)
                    ?: throw c_2.n("container", "container", reader)
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields don't fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileAccountHintBannerSection(
            id = id ?: throw c_2.h("id", "id", reader),
            type = type ?: throw c_2.h("type", "type", reader),
            data = content ?: throw c_2.h("data_", "content", reader),
            container = container ?: throw c_2.h("container", "container", reader),
        )
    }

    override fun toJson(writer: l_2, value: ProfileAccountHintBannerSection?) {
        if (value == null) {
            // This adapter rejects null, so a null section has to go through nullSafe().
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
     * Capacity 53 is 21 for "GeneratedJsonAdapter(", 31 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ProfileAccountHintBannerSection").append(')')
    }
}
