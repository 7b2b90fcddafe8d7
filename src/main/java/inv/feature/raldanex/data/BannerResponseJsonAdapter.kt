/*
 * Converts BannerResponse to and from JSON by hand with Moshi's streaming reader and writer. The
 * per-field adapters are resolved from the given Moshi once, at construction. fromJson walks the
 * object key by key against a fixed option table and then builds the banner, while toJson writes
 * the four keys in a fixed order. Only title is required.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class BannerResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BannerResponse>() {

    /**
     * Positions here are the indices selectName returns, so this order must match the when
     * branches in fromJson: 0 icon, 1 title, 2 description, 3 deepLink.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "icon",
        "title",
        "description",
        "deepLink",
    )
    private val iconAdapter: JsonAdapter<IconResponse?> = moshi.adapter(IconResponse::class.java, emptySet(), "icon")
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * This adapter also reads and writes deepLink, since both fields are nullable strings.
     */
    private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): BannerResponse {
        var icon: IconResponse? = null
        var title: String? = null
        var description: String? = null
        var deepLink: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and land in else, where both the name and its value are skipped
            // to keep the reader aligned; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> icon = iconAdapter.fromJson(reader)
                1 -> {
                    title = titleAdapter.fromJson(reader)
                    // An explicit JSON null for title fails here, separately from a title that
                    // never appears, which fails below.
                    if (title == null) throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> description = descriptionAdapter.fromJson(reader)
                3 -> deepLink = descriptionAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example {"title":"A","x":1} yields a banner with title A and every other field null,
        // the unknown key x being skipped.
        return BannerResponse(
            icon = icon,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description,
            deeplink = deepLink,
        )
    }

    override fun toJson(writer: JsonWriter, value: BannerResponse?) {
        // Null field values are still handed to their adapters, and each of the four names is
        // written in turn.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("icon")
        iconAdapter.toJson(writer, value.icon)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("deepLink")
        descriptionAdapter.toJson(writer, value.deeplink)
        writer.endObject()
    }

    /**
     * Capacity 36 is exactly the length of the returned text.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(BannerResponse)") }
}
