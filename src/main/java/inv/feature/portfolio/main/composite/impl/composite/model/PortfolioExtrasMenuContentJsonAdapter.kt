/*
 * Reads and writes PortfolioExtrasMenuContent as a flat JSON object with four string keys.
 * fromJson accepts the keys in any order and skips unknown ones. It builds the value only after
 * the object closes, so every key must appear with a non-null value or the call throws. toJson
 * writes the keys back in declaration order.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class PortfolioExtrasMenuContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PortfolioExtrasMenuContent>() {
    /**
     * The index order must match the when branches in fromJson. Here link is 2 and icon is 3, the
     * opposite of the Button adapter, where icon is 2 and link is 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "analyticsName",
            "text",
            "link",
            "icon"
        )

    /**
     * One String adapter, with no qualifier annotations, is reused for all four fields because
     * they share the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "analyticsName")

    override fun fromJson(reader: JsonReader): PortfolioExtrasMenuContent {
        reader.beginObject()

        var analyticsName: String? = null
        var text: String? = null
        var link: String? = null
        var icon: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For input with "analyticsName":null this branch throws unexpectedNull at once,
                // whereas leaving the key out throws missingProperty only after endObject.
                0 -> analyticsName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("analyticsName", "analyticsName", reader)

                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)

                2 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)

                3 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PortfolioExtrasMenuContent(
            analyticsName = analyticsName ?: throw Util.missingProperty("analyticsName", "analyticsName", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            link = link ?: throw Util.missingProperty("link", "link", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PortfolioExtrasMenuContent?,
    ) {
        // A null value fails before anything is written, so a nullable PortfolioExtrasMenuContent
        // has to be written through this adapter's nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("analyticsName")
        stringAdapter.toJson(writer, value_.analyticsName)

        writer.name("text")
        stringAdapter.toJson(writer, value_.text)

        writer.name("link")
        stringAdapter.toJson(writer, value_.link)

        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)

        writer.endObject()
    }

    override fun toString(): String =
        ListHashHelper.buildString(
            48,
            "GeneratedJsonAdapter(PortfolioExtrasMenuContent)"
        )
}
