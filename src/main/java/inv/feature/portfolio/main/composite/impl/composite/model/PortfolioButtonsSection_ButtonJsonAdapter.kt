/*
 * Converts one button object between JSON and PortfolioButtonsSection.Button. Keys may arrive in
 * any order and unknown keys are skipped. Values are held in locals and the Button is built only
 * after endObject, so a missing required key is reported once the whole object has been read. id
 * is optional, while title, icon and link must be present and non-null.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class PortfolioButtonsSection_ButtonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PortfolioButtonsSection.Button>() {
    /**
     * selectName returns the position in this list, so the when branches in fromJson depend on
     * this exact order, and adding or moving a key means renumbering them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "icon",
            "link"
        )

    /**
     * This adapter is nullable: the id branch stores whatever it returns, so a JSON null and an
     * absent key both leave id null.
     */
    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): PortfolioButtonsSection.Button {
        reader.beginObject()

        var id: String? = null
        var title: String? = null
        var icon: String? = null
        var link: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                // An explicit null is rejected at once with unexpectedNull, while a key that never
                // appears is reported later by missingProperty. A repeated key overwrites the
                // earlier value.
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                3 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PortfolioButtonsSection.Button(
            id = id,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            link = link ?: throw Util.missingProperty("link", "link", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PortfolioButtonsSection.Button?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)

        writer.name("link")
        stringAdapter.toJson(writer, value_.link)

        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(52, "GeneratedJsonAdapter(PortfolioButtonsSection.Button)")
}
