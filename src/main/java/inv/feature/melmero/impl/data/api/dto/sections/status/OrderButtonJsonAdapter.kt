/*
 * Converts OrderButton to and from JSON by hand. fromJson walks the object's keys, keeps the last
 * value seen for each, and builds the button only after the closing brace. toJson writes all three
 * keys in a fixed order.
 */
package inv.feature.melmero.impl.data.api.dto.sections.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class OrderButtonJsonAdapter(moshi: Moshi) : JsonAdapter<OrderButton>() {

    /**
     * The index order here sets the branch numbers in fromJson: 0 is type, 1 is text and 2 is
     * deeplink.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "text", "deeplink")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * This adapter is used only for text, whose value must not be null, unlike the shared adapter
     * above that serves both type and deeplink.
     */
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): OrderButton {
        reader.beginObject()

        var type: String? = null
        var title: String? = null
        var deeplink: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                // A literal null for text fails here at once, while a missing text key fails only
                // after the whole object has been read.
                1 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "text", reader)
                2 -> deeplink = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return OrderButton(
            type = type,
            title = title ?: throw Util.missingProperty("title", "text", reader),
            deeplink = deeplink
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderButton?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("text")
        titleAdapter.toJson(writer, value.title)

        writer.name("deeplink")
        stringAdapter.toJson(writer, value.deeplink)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderButton)"
}
