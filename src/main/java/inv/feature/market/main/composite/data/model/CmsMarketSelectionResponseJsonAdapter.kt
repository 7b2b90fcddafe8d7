/*
 * Converts CmsMarketSelectionResponse to and from JSON, handing the places array to a Moshi
 * adapter for List<Place>. Reading keeps only the places key and fails if it is null or absent.
 * Writing emits just that key.
 */
package inv.feature.market.main.composite.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper
import jsonbinding.JsonOutput

class CmsMarketSelectionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CmsMarketSelectionResponse>() {

    /**
     * selectName gives 0 for places and -1 for any other key, which the when branches below rely
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("places")
    private val placesAdapter : JsonAdapter<List<Place>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Place::class.java
        ),
        emptySet(), "places"
    )

    /**
     * Unknown keys are skipped, and a repeated places key overwrites the earlier one; e.g.
     * {"x":1,"places":[]} yields an empty list.
     */
    override fun fromJson(reader: JsonReader): CmsMarketSelectionResponse {
        var places: List<Place>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> places =
                    placesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("places", "places", reader)
            }
        }
        reader.endObject()

        // Absence can only be known once the whole object has been read.
        if (places == null) {
            throw Util.missingProperty("places", "places", reader)
        }

        return CmsMarketSelectionResponse(places = places)
    }

    override fun toJson(writer: JsonWriter, value: CmsMarketSelectionResponse?) {
        // Null is rejected rather than written, so nullable values need this adapter wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("places")
        placesAdapter.toJson(writer, value.places)
        writer.endObject()
    }

    /**
     * 48 is the character count of the label text.
     */
    override fun toString(): String = ListHashHelper.buildString(48, "GeneratedJsonAdapter(CmsMarketSelectionResponse)")
}
