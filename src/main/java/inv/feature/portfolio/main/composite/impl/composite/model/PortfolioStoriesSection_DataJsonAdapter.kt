/*
 * Reads and writes PortfolioStoriesSection.Data as a JSON object with one key, places, whose value
 * passes through a List<String> adapter fetched from Moshi at construction. Reading skips unknown
 * keys and fails if places is null or absent; writing emits only places.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper

class PortfolioStoriesSection_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PortfolioStoriesSection.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "places",
    )

    /**
     * The element type is given at runtime with Types.newParameterizedType, because a Kotlin class
     * literal cannot carry it.
     */
    private val placesAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "places",
    )

    /**
     * Given {"places":["a"],"x":1}, selectName yields 0 for places and -1 for x, which is skipped,
     * giving Data(places=["a"]). For {}, missingProperty throws after endObject, and for
     * {"places":null}, unexpectedNull throws during the loop. An empty array is accepted as an
     * empty list.
     */
    override fun fromJson(reader: JsonReader): PortfolioStoriesSection.Data? {
        reader.beginObject()
        var places: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    places = placesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "places",
                        "places",
                        reader,
                    )
                }
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PortfolioStoriesSection.Data(
            places = places ?: throw Util.missingProperty("places", "places", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PortfolioStoriesSection.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("places")
        placesAdapter.toJson(writer, value_.places)

        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(
        50,
        "GeneratedJsonAdapter(PortfolioStoriesSection.Data)",
    )
}
