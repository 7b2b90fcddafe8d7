package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2
import composite.CompositeContainer

class TopInstrumentsSectionJsonAdapter(moshi: Moshi) : JsonAdapter<TopInstrumentsSection>() {
    /**
     * These indexes must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")

    /**
     * id is read through the primitive int adapter, so a JSON null throws below.
     */
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Errors for this field name it "data_" with JSON name "content".
     */
    private val contentAdapter: JsonAdapter<TopInstrumentsContent> = moshi.adapter(TopInstrumentsContent::class.java, emptySet(), "data")
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        n_2.d(CompositeContainer::class.java, n_2.f(Any::class.java)),
        emptySet(),
        "container"
    )

    /**
     * All four keys are required. A null value throws while reading, while an absent key throws
     * after endObject.
     */
    override fun fromJson(reader: JsonReader): TopInstrumentsSection {
        var id: Int? = null
        var type: String? = null
        var content: TopInstrumentsContent? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw c_2.n("id", "id", reader)
                // Any string is kept; it is not checked against this section's kind.
                1 -> type = typeAdapter.fromJson(reader) ?: throw c_2.n("type", "type", reader)
                2 -> content = contentAdapter.fromJson(reader) ?: throw c_2.n("data_", "content", reader)
                3 -> container = containerAdapter.fromJson(reader) ?: throw c_2.n("container", "container", reader)
                -1 -> {
                    // The name and its value are both skipped so that unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TopInstrumentsSection(
            id = id ?: throw c_2.h("id", "id", reader),
            type = type ?: throw c_2.h("type", "type", reader),
            data = content ?: throw c_2.h("data_", "content", reader),
            container = container ?: throw c_2.h("container", "container", reader)
        )
    }

    /**
     * A null value is rejected, and data is written back under "content".
     */
    override fun toJson(writer: l_2, value: TopInstrumentsSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("id"); idAdapter.toJson(writer, value.id)
        writer.u("type"); typeAdapter.toJson(writer, value.type)
        writer.u("content"); contentAdapter.toJson(writer, value.data)
        writer.u("container"); containerAdapter.toJson(writer, value.container)
        writer.r()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TopInstrumentsSection)"
}
