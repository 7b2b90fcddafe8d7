/*
 * Converts between GetDisclaimerResponse and a JSON object with Moshi's streaming reader and
 * writer, using a String adapter obtained from the Moshi instance for the value. Reading requires
 * a non-null "disclaimer" key and ignores every other key. Writing emits only that key.
 */
package inv.feature.infoservice.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import kotlin.collections.emptySet
import util.ListHashHelper

public class GetDisclaimerResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetDisclaimerResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("disclaimer")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "disclaimer")

    override fun toString(): String = ListHashHelper.buildString(43, "GeneratedJsonAdapter(GetDisclaimerResponse)")

    override fun fromJson(reader: JsonReader): GetDisclaimerResponse {
        reader.beginObject()
        // Stays null until the key is read, so a missing key can be detected after the loop.
        var disclaimer: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
              // Index 0 is the position of "disclaimer" in options. A repeated key overwrites the
              // earlier value, and an explicit JSON null throws at once.
              0 -> disclaimer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disclaimer", "disclaimer", reader)
              -1 -> {
                // -1 marks a name not in options; both the name and its value are skipped so the
                // reader lands on the next entry.
                reader.skipName()
                reader.skipValue()
              }
            }
        }
        reader.endObject()
        // Reached after endObject, so an object without the key fails here rather than yielding a
        // half-built model.
        return GetDisclaimerResponse(
          disclaimer = disclaimer ?: throw Util.missingProperty("disclaimer", "disclaimer", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetDisclaimerResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("disclaimer")
        stringAdapter.toJson(writer, value_.disclaimer)
        writer.endObject()
    }
}
