package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import pg.l_2
import pg.n_2
import json.c_2

public class ProfileAccountSimpleButtonsSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileAccountSimpleButtonsSection>() {
    /**
     * Indices 0 to 3 follow this order and must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "content",
        "container",
    )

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

    /**
     * The label is the property name data, although the JSON name is content.
     */
    private val contentAdapter: JsonAdapter<ProfileAccountSimpleButtonsContent> =
        moshi.adapter(ProfileAccountSimpleButtonsContent::class.java, emptySet(), "data")

    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        n_2.d(CompositeContainer::class.java, n_2.f(Any::class.java)),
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
                    // A repeated name overwrites the earlier value, so the last occurrence wins.
                    id = idAdapter.fromJson(reader) ?: throw c_2.n("id", "id", reader)
                }
                1 -> {
                    type = typeAdapter.fromJson(reader) ?: throw c_2.n("type", "type", reader)
                }
                2 -> {
                    // A null content throws immediately. Absence is caught only after endObject.
                    content = contentAdapter.fromJson(reader) ?: throw c_2.n("data_", "content", reader)
                }
                3 -> {
                    container = containerAdapter.fromJson(reader) ?: throw c_2.n(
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
        // Required checks run in this order, so when several names are missing, id is reported
        // first.
        return ProfileAccountSimpleButtonsSection(
            id = id ?: throw c_2.h("id", "id", reader),
            type = type ?: throw c_2.h("type", "type", reader),
            data = content ?: throw c_2.h("data_", "content", reader),
            container = container ?: throw c_2.h("container", "container", reader),
        )
    }

    public override fun toJson(writer: l_2, value_: ProfileAccountSimpleButtonsSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("id")
        idAdapter.toJson(writer, value_.id)
        writer.u("type")
        typeAdapter.toJson(writer, value_.type)
        writer.u("content")
        contentAdapter.toJson(writer, value_.data)
        writer.u("container")
        // All four names are written on every call, in this order.
        containerAdapter.toJson(writer, value_.container)
        writer.r()
    }

    /**
     * 56 is 21 plus 34 for the class name plus 1, the exact length of the result.
     */
    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("ProfileAccountSimpleButtonsSection").append(')')
    }
}
