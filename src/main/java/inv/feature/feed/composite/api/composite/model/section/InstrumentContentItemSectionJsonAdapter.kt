package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2
import x41.CompositeContainer

class InstrumentContentItemSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<InstrumentContentItemSection>() {

    /**
     * Indices 0 to 3 in fromJson follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "content", "container")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * This adapter is registered under the name data while the JSON key stays content. The errors
     * below report the field as data_.
     */
    private val contentAdapter: JsonAdapter<InstrumentContentItemContent> =
        moshi.adapter(InstrumentContentItemContent::class.java, emptySet(), "data")

    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi
        .adapter(
            n_2.d(
                CompositeContainer::class.java,
                n_2.f(Any::class.java)
            ), emptySet(), "container"
        )

    /**
     * No parameter has a default, so no mask is kept, and each missing key throws after the loop.
     */
    override fun fromJson(reader: JsonReader): InstrumentContentItemSection {
        var id: Int? = null
        var type: String? = null
        var content: InstrumentContentItemContent? = null
        var container: CompositeContainer<*>? = null
        reader.b()
        while (reader.hasNext()) {
            when (reader.A(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.C()
                    reader.j()
                }

                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw c_2.n("id", "id", reader)
                    }
                }

                1 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw c_2.n("type", "type", reader)
                    }
                }

                2 -> {
                    content = contentAdapter.fromJson(reader)
                    if (content == null) {
                        // A null content value fails at once, while an absent one fails after
                        // reading.
                        throw c_2.n("data_", "content", reader)
                    }
                }

                3 -> {
                    container = containerAdapter.fromJson(reader)
                    if (container == null) {
                        throw c_2.n("container", "container", reader)
                    }
                }
            }
        }
        reader.d()
        if (id == null) {
            throw c_2.h("id", "id", reader)
        }
        if (type == null) {
            throw c_2.h("type", "type", reader)
        }
        if (content == null) {
            throw c_2.h("data_", "content", reader)
        }
        if (container == null) {
            throw c_2.h("container", "container", reader)
        }
        return InstrumentContentItemSection(
            id = id,
            type = type,
            content = content,
            container = container,
        )
    }

    override fun toJson(writer: l_2, value_: InstrumentContentItemSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The four keys are always written in this fixed order, and content keeps its JSON name.
        writer.c()
        writer.u("id")
        idAdapter.toJson(writer, value_.id)
        writer.u("type")
        typeAdapter.toJson(writer, value_.type)
        writer.u("content")
        contentAdapter.toJson(writer, value_.content)
        writer.u("container")
        containerAdapter.toJson(writer, value_.container)
        writer.r()
    }

    /**
     * 50 = 21 for the prefix + 28 for the class name + 1 for the bracket.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("InstrumentContentItemSection").append(')')
    }
}
