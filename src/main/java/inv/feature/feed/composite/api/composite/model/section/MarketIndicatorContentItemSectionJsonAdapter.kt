/*
 * Reads and writes a MarketIndicatorContentItemSection as a JSON object with the keys "id",
 * "type", "content" and "container". Each property has its own Moshi delegate adapter created once
 * in the constructor. fromJson loops over the object's keys, stores recognised values and skips
 * the rest. After endObject it checks that all four were present. toJson writes the four keys in
 * fixed order and refuses a null value.
 */
package inv.feature.feed.composite.api.composite.model.section

import util.ListHashHelper
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import x41.CompositeContainer

public class MarketIndicatorContentItemSectionJsonAdapter(moshi: com.squareup.moshi.Moshi) :
        com.squareup.moshi.JsonAdapter<MarketIndicatorContentItemSection>() {
    /**
     * The position of each name is the index selectName returns, which the when branches in
     * fromJson depend on.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("id", "type",
            "content", "container")

    private val idAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val typeAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val contentAdapter: com.squareup.moshi.JsonAdapter<MarketIndicatorContentItemContent> =
            moshi.adapter(MarketIndicatorContentItemContent::class.java, emptySet(), "data")

    /**
     * The container's type argument is requested as a wildcard subtype of Any, so the registered
     * CompositeContainer adapter must accept that type.
     */
    private val containerAdapter: com.squareup.moshi.JsonAdapter<CompositeContainer<*>> = moshi.adapter(Types.newParameterizedType(
            CompositeContainer::class.java, Types.subtypeOf(Any::class.java)), emptySet(), "container")

    public override fun toString(): String {
        // 55 is the character count of the label passed with it.
        return ListHashHelper.buildString(55, "GeneratedJsonAdapter(MarketIndicatorContentItemSection)")
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): MarketIndicatorContentItemSection {
        var id: Int? = null
        var type: String? = null
        var content: MarketIndicatorContentItemContent? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped along with their values. Known keys that
            // occur twice keep the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    // The "content" value is parsed by
                    // MarketIndicatorContentItemContentJsonAdapter rules, so a nested object
                    // lacking "marketIndicators" fails inside this call.
                    content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content", reader)
                }
                3 -> {
                    container = containerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("container", "container", reader)
                }
            }
        }
        reader.endObject()
        // Missing-key checks run in declaration order, so the error reports the first absent
        // property among id, type, content and container.
        @Suppress("USELESS_ELVIS")
        return MarketIndicatorContentItemSection(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                data = content ?: throw Util.missingProperty("data_", "content", reader),
                container = container ?: throw Util.missingProperty("container", "container", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarketIndicatorContentItemSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // The Int is boxed for the delegate adapter, which writes it as a JSON number.
        idAdapter.toJson(writer, (value_.id))
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("content")
        contentAdapter.toJson(writer, value_.data)
        writer.name("container")
        containerAdapter.toJson(writer, value_.container)
        writer.endObject()
    }
}
