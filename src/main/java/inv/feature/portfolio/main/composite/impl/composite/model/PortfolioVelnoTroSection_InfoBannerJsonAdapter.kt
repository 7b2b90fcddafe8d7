/*
 * Reads and writes one info banner, an object with the required string keys "id" and "text", as
 * PortfolioVelnoTroSection.InfoBanner. Keys may come in any order and unknown ones are skipped.
 * The banner is built only after endObject, so a key that is missing or null makes the call throw.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class PortfolioVelnoTroSection_InfoBannerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PortfolioVelnoTroSection.InfoBanner>() {
    /**
     * Index 0 is id and index 1 is text, and the when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): PortfolioVelnoTroSection.InfoBanner {
        reader.beginObject()

        var id: String? = null
        var text: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both fields share stringAdapter. A JSON null throws unexpectedNull here, while a
                // key missing from the object is reported as missingProperty after endObject.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PortfolioVelnoTroSection.InfoBanner(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PortfolioVelnoTroSection.InfoBanner?,
    ) {
        // A null banner cannot be written directly; nullable values need this adapter's nullSafe()
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("text")
        stringAdapter.toJson(writer, value_.text)

        writer.endObject()
    }

    override fun toString(): String =
        ListHashHelper.buildString(
            60,
            "GeneratedJsonAdapter(PortfolioVelnoTroSection.InfoBanner)"
        )
}
