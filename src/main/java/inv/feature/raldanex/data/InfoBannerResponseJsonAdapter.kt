/*
 * Converts InfoBannerResponse to and from JSON objects by hand. Reading walks the object's members
 * once, matching names against a fixed option list and keeping the latest value seen for each
 * field. The object is built only after the closing brace. Writing emits the three names in a
 * fixed order. Nested values go through adapters obtained from the Moshi instance at construction.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

internal class InfoBannerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoBannerResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "header",
        "desc",
        "icon"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "header"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "desc"
    )

    private val nullableIconResponseAdapter: JsonAdapter<IconResponse?> = moshi.adapter(
        IconResponse::class.java, emptySet(), "icon"
    )

    override fun fromJson(reader: JsonReader): InfoBannerResponse {
        var header: String? = null
        var desc: String? = null
        var icon: IconResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the option list order: 0 is header, 1 is desc and 2 is icon, while
            // unknown names give -1.
            when (reader.selectName(options)) {
                0 -> header = nullableStringAdapter.fromJson(reader)
                // An explicit null for desc fails here, while a missing desc fails later at
                // construction.
                1 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "desc", "desc", reader
                )
                2 -> icon = nullableIconResponseAdapter.fromJson(reader)
                -1 -> {
                    // Name lookup does not consume an unmatched name, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InfoBannerResponse(
            header = header,
            desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
            icon = icon
        )
    }

    override fun toJson(writer: JsonWriter, value_: InfoBannerResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("header")
        nullableStringAdapter.toJson(writer, value_.header)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("icon")
        nullableIconResponseAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }

    /**
     * The first argument, 40, equals the label's character count.
     */
    override fun toString(): String = ListHashHelper.buildString(40, "GeneratedJsonAdapter(InfoBannerResponse)")
}
