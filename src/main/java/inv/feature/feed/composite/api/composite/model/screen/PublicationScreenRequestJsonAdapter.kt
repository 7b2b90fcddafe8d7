/*
 * Converts PublicationScreenRequest to and from JSON, using one String adapter from Moshi for both
 * fields. fromJson collects publicationId and userTimeZone in any order and skips unknown keys,
 * then requires both. toJson writes them in that fixed order and refuses a null model.
 */
package inv.feature.feed.composite.api.composite.model.screen

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PublicationScreenRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PublicationScreenRequest>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "publicationId",
        "userTimeZone"
    )

    /**
     * Serves both fields; fromJson still guards each result with ?: throw, which turns a JSON null
     * into an error naming the field.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "publicationId")

    override fun fromJson(reader: JsonReader): PublicationScreenRequest {
        reader.beginObject()

        var publicationId: String? = null
        var userTimeZone: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A value that is present but null throws unexpectedNull at once; a repeated key
                // replaces the earlier value.
                0 -> publicationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "publicationId", "publicationId", reader
                )

                1 -> userTimeZone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userTimeZone", "userTimeZone", reader
                )
            }
        }
        reader.endObject()

        // Example: {"publicationId":"p1"} is read in full, then userTimeZone is null here and
        // missingProperty is thrown.
        return PublicationScreenRequest(
            publicationId = publicationId
                ?: throw Util.missingProperty("publicationId", "publicationId", reader),
            userTimeZone = userTimeZone
                ?: throw Util.missingProperty("userTimeZone", "userTimeZone", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PublicationScreenRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Fields are written in constructor order, matching the options list.
        value.let { screen ->
            writer.name("publicationId")
            stringAdapter.toJson(writer, screen.publicationId)
            writer.name("userTimeZone")
            stringAdapter.toJson(writer, screen.userTimeZone)
        }
        writer.endObject()
    }

    /**
     * 46 matches the length of the label string.
     */
    override fun toString(): String =
        ListHashHelper.buildString(46, "GeneratedJsonAdapter(PublicationScreenRequest)")
}
