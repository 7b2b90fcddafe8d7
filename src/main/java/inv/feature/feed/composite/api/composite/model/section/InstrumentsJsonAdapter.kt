/*
 * Converts Instruments to and from a JSON object with Moshi. Keys are matched by position in a
 * fixed name table, and each value is handed to a per-type adapter taken from the shared Moshi
 * instance. fromJson collects the fields into nullable locals and skips unknown keys. It then
 * builds Instruments, failing only when title or subTitle is null or absent; the other five fields
 * may stay null. toJson writes all seven keys in a fixed order, with the subtitle property written
 * under its JSON name subTitle.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import inv.feature.feed.composite.api.composite.model.Text
import inv.feature.feed.composite.api.composite.model.TypedText

class InstrumentsJsonAdapter(moshi: Moshi) : JsonAdapter<Instruments>() {

    /**
     * selectName returns the index of each name here, so the when branches in fromJson depend on
     * this order. Inserting or reordering a name means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "additionalInfo",
        "info",
        "link",
        "logoUrl",
        "subTitle",
        "title",
        "isin"
    )
    private val additionalInfoAdapter: JsonAdapter<TypedText> = moshi.adapter(TypedText::class.java, emptySet(), "additionalInfo")
    private val infoAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "info")
    /**
     * One String adapter serves link, logoUrl and isin, because the adapter is chosen by type, not
     * by property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "link")
    /**
     * This Text adapter reads and writes both subTitle and title.
     */
    private val subtitleAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "subtitle")

    override fun fromJson(reader: JsonReader): Instruments {
        var additionalInfo: TypedText? = null
        var info: Text? = null
        var link: String? = null
        var logoUrl: String? = null
        var subtitle: Text? = null
        var title: Text? = null
        var isin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key repeats, each read overwrites the local, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> additionalInfo = additionalInfoAdapter.fromJson(reader)

                1 -> info = infoAdapter.fromJson(reader)

                2 -> link = stringAdapter.fromJson(reader)

                3 -> logoUrl = stringAdapter.fromJson(reader)

                // The JSON key is subTitle while the property is subtitle, and both names go into
                // the error so the failing path can be traced.
                4 -> subtitle = subtitleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("subtitle", "subTitle", reader)

                5 -> title = subtitleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("title", "title", reader)

                6 -> isin = stringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys give -1. Both the name and its whole value, nested or not, must
                    // be consumed so the reader stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Passing the null check while reading is not enough: a key never seen leaves its local
        // null, and missingProperty throws here. For example, an object holding only title fails
        // on subTitle.
        return Instruments(
            additionalInfo = additionalInfo,
            info = info,
            link = link,
            logoUrl = logoUrl,
            subtitle = subtitle
                ?: throw missingProperty("subtitle", "subTitle", reader),
            title = title
                ?: throw missingProperty("title", "title", reader),
            isin = isin
        )
    }

    override fun toJson(writer: JsonWriter, value: Instruments?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("additionalInfo")
        additionalInfoAdapter.toJson(writer, value.additionalInfo)
        writer.name("info")
        infoAdapter.toJson(writer, value.info)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value.logoUrl)
        writer.name("subTitle")
        subtitleAdapter.toJson(writer, value.subtitle)
        writer.name("title")
        subtitleAdapter.toJson(writer, value.title)
        writer.name("isin")
        stringAdapter.toJson(writer, value.isin)
        writer.endObject()
    }

    override fun toString() = buildString(33) { append("GeneratedJsonAdapter(Instruments)") }
}
