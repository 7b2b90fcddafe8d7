package inv.feature.feed.composite.api.composite.model.section

import a90.ListHashHelper
import pg.l_2
import pg.n_2
import json.c_2
import x41.CompositeContainer

public class MarketIndicatorContentItemSectionJsonAdapter(moshi: com.squareup.moshi.Moshi) :
        com.squareup.moshi.JsonAdapter<MarketIndicatorContentItemSection>() {
    /**
     * Index order fixes the selectName results: 0 id, 1 type, 2 content, 3 container.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("id", "type",
            "content", "container")

    private val idAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val typeAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val contentAdapter: com.squareup.moshi.JsonAdapter<MarketIndicatorContentItemContent> =
            moshi.adapter(MarketIndicatorContentItemContent::class.java, emptySet(), "data")

    private val containerAdapter: com.squareup.moshi.JsonAdapter<CompositeContainer<*>> = moshi.adapter(n_2.d(
            CompositeContainer::class.java, n_2.f(Any::class.java)), emptySet(), "container")

    public override fun toString(): String {
        // The first argument equals the string's length, 55 characters.
        return ListHashHelper.e(55, "GeneratedJsonAdapter(MarketIndicatorContentItemSection)")
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): MarketIndicatorContentItemSection {
        var id: Int? = null
        var type: String? = null
        var content: MarketIndicatorContentItemContent? = null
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
                    id = idAdapter.fromJson(reader) ?: throw c_2.n("id", "id", reader)
                }
                1 -> {
                    type = typeAdapter.fromJson(reader) ?: throw c_2.n("type", "type", reader)
                }
                2 -> {
                    // The JSON key content fills the data property. A JSON null for any known key
                    // throws instead of counting as absent.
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
        return MarketIndicatorContentItemSection(
                id = id ?: throw c_2.h("id", "id", reader),
                type = type ?: throw c_2.h("type", "type", reader),
                data = content ?: throw c_2.h("data_", "content", reader),
                container = container ?: throw c_2.h("container", "container", reader)
        )
    }

    override fun toJson(writer: l_2, value_: MarketIndicatorContentItemSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("id")
        idAdapter.toJson(writer, (value_.id))
        writer.u("type")
        typeAdapter.toJson(writer, value_.type)
        writer.u("content")
        // The data property is written under the JSON key content, mirroring fromJson.
        contentAdapter.toJson(writer, value_.data)
        writer.u("container")
        containerAdapter.toJson(writer, value_.container)
        writer.r()
    }
}
