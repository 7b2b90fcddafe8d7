package inv.feature.feed.composite.api.composite.model.section

import a90.ListHashHelper
import pg.l_2
import pg.n_2
import json.c_2
import x41.CompositeContainer

public class MarkdownContentItemSectionJsonAdapter(moshi: com.squareup.moshi.Moshi) :
        com.squareup.moshi.JsonAdapter<MarkdownContentItemSection>() {
    /**
     * Index order fixes the selectName results: 0 id, 1 type, 2 content, 3 container.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("id", "type",
            "content", "container")

    private val idAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val typeAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val contentAdapter: com.squareup.moshi.JsonAdapter<MarkdownContentItemContent> =
            moshi.adapter(MarkdownContentItemContent::class.java, emptySet(), "data")

    private val containerAdapter: com.squareup.moshi.JsonAdapter<CompositeContainer<*>> =
            moshi.adapter(n_2.d(CompositeContainer::class.java, n_2.f(Any::class.java)),
            emptySet(), "container")

    public override fun toString(): String {
        // The first argument equals the string's length, 48 characters.
        return ListHashHelper.e(48, "GeneratedJsonAdapter(MarkdownContentItemSection)")
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): MarkdownContentItemSection {
        var id: Int? = null
        var type: String? = null
        var content: MarkdownContentItemContent? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values. A repeated key overwrites the earlier
            // value, so the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a JSON null throws here instead of being treated as
                    // absent.
                    id = idAdapter.fromJson(reader) ?: throw c_2.n("id", "id", reader)
                }
                1 -> {
                    type = typeAdapter.fromJson(reader) ?: throw c_2.n("type", "type", reader)
                }
                2 -> {
                    content = contentAdapter.fromJson(reader) ?: throw c_2.n("data_", "content", reader)
                }
                3 -> {
                    container = containerAdapter.fromJson(reader)
                            ?: throw c_2.n("container", "container", reader)
                }
            }
        }
        reader.endObject()
        // Every field is required. A key that never appeared leaves its local null and throws at
        // construction, so an empty object fails on id first.
        @Suppress("USELESS_ELVIS")
        return MarkdownContentItemSection(
                id = id ?: throw c_2.h("id", "id", reader),
                type = type ?: throw c_2.h("type", "type", reader),
                content ?: throw c_2.h("data_", "content", reader),
                container = container ?: throw c_2.h("container", "container", reader)
        )
    }

    override fun toJson(writer: l_2, value_: MarkdownContentItemSection?) {
        // Null values are rejected, so callers that need null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
}
