/*
 * Converts PortfolioBannerSection.Data, a single required "places" string array, to and from JSON.
 * The array is collected during the key loop, unknown keys are skipped, and the object is built
 * after endObject. toJson writes only "places".
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper

class PortfolioBannerSection_DataJsonAdapter(moshi: Moshi): JsonAdapter<PortfolioBannerSection.Data>() {
    public override fun fromJson(reader: JsonReader): PortfolioBannerSection.Data {
        var places: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An empty array passes and yields an empty list. A JSON null for the array fails
                // immediately.
                0 -> places = this.placesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("places", "places", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object that lacks "places", such as {}, throws here after all its keys have been
        // consumed.
        return PortfolioBannerSection.Data(places = places ?: throw Util.missingProperty("places", "places", reader))
    }

    public override fun toJson(writer: JsonWriter, value: PortfolioBannerSection.Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("places")
        this.placesAdapter.toJson(writer, value.places)
        writer.endObject()
    }

    public override fun toString(): String = ListHashHelper.buildString(49,
            "GeneratedJsonAdapter(" + "PortfolioBannerSection.Data" + ")")

    private val options: JsonReader.Options = JsonReader.Options.of("places")

    /**
     * A parameterized List<String> type makes Moshi decode each array element as a string.
     */
    private val placesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet<Annotation>(), "places")
}
