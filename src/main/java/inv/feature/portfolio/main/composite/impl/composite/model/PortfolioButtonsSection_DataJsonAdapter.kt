/*
 * Converts the object wrapping the buttons list to and from PortfolioButtonsSection.Data, handing
 * every element to the adapter Moshi resolves for Button. Only the "buttons" key is read and any
 * other key is skipped, and toJson writes that single key back.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class PortfolioButtonsSection_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PortfolioButtonsSection.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("buttons")

    /**
     * MutableList::class.java names java.util.List, so this asks Moshi for a list adapter whose
     * elements are Button.
     */
    private val buttonsAdapter: JsonAdapter<List<PortfolioButtonsSection.Button>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PortfolioButtonsSection.Button::class.java,
            ),
            emptySet(),
            "buttons",
        )

    override fun fromJson(reader: JsonReader): PortfolioButtonsSection.Data {
        reader.beginObject()
        var _buttons: List<PortfolioButtonsSection.Button>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array yields an empty list, but a JSON null throws here. If the key is
                // absent, the missingProperty check after endObject throws instead, so Data is
                // never built with a null list.
                0 -> _buttons = buttonsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttons", "buttons", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PortfolioButtonsSection.Data(buttons = _buttons ?: throw Util.missingProperty("buttons", "buttons", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PortfolioButtonsSection.Data?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value_.buttons)

        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(50, "GeneratedJsonAdapter(PortfolioButtonsSection.Data)")
}
