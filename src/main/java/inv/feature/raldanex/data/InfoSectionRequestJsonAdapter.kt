/*
 * Reads any JSON object into a fresh InfoSectionRequest by skipping every member, and writes one
 * as an empty object.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

internal class InfoSectionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoSectionRequest>() {

    /**
     * With no names listed, every lookup returns -1 and each member is skipped, so an object
     * holding a single member a still yields an empty request.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): InfoSectionRequest {
        // Input that is not an object fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InfoSectionRequest()
    }

    override fun toJson(writer: JsonWriter, value_: InfoSectionRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.endObject()
    }

    /**
     * 40 equals the label's character count.
     */
    override fun toString(): String = ListHashHelper.buildString(40, "GeneratedJsonAdapter(InfoSectionRequest)")
}
