package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2
import x41.CompositeContainer

/**
 * Every key is required and non-null; unknown keys are skipped.
 */
class ProfileAccountAlertContentSectionJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileAccountAlertContentSection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Registered under the property name data, while the JSON key read and written is "content".
     */
    private val contentAdapter: JsonAdapter<ProfileAccountAlertContent> =
        moshi.adapter(ProfileAccountAlertContent::class.java, emptySet(), "data")

    /**
     * The container's type argument is not known here, so it is given as Any.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        n_2.d(CompositeContainer::class.java, n_2.f(Any::class.java)),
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
                0 -> id = idAdapter.fromJson(reader) ?: throw c_2.n("id", "id", reader)
                // type is read as a plain string and not checked against any value here.
                1 -> type = typeAdapter.fromJson(reader) ?: throw c_2.n("type", "type", reader)
                2 -> content = contentAdapter.fromJson(reader) ?: throw c_2.n("data_", "content", reader)
                3 -> container = containerAdapter.fromJson(reader) ?: throw c_2.n("container", "container", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are reported here, after the whole object has been consumed.
        return ProfileAccountAlertContentSection(
            id = id ?: throw c_2.h("id", "id", reader),
            type = type ?: throw c_2.h("type", "type", reader),
            data = content ?: throw c_2.h("data_", "content", reader),
            container = container ?: throw c_2.h("container", "container", reader)
        )
    }

    override fun toJson(writer: l_2, value: ProfileAccountAlertContentSection?) {

        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options list.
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

    override fun toString(): String = "GeneratedJsonAdapter(ProfileAccountAlertContentSection)"
}
