/*
 * Converts InfoSectionResponse to and from JSON, where both members are mandatory. Reading keeps
 * the last value seen for each member and skips unknown ones. A member given as JSON null fails
 * immediately, while a member left out fails only after the object is closed. Each block in the
 * list is decoded by whatever adapter Moshi returns for InfoBlockResponse.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

internal class InfoSectionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoSectionResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "infoBlocks",
        "title"
    )

    private val listOfInfoBlockResponseAdapter: JsonAdapter<List<InfoBlockResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, InfoBlockResponse::class.java),
        emptySet(), "infoBlocks"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    override fun fromJson(reader: JsonReader): InfoSectionResponse {
        var infoBlocks: List<InfoBlockResponse>? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted here and gives an empty infoBlocks list.
                0 -> infoBlocks = listOfInfoBlockResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "infoBlocks", "infoBlocks", reader
                )
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "title", reader
                )
                -1 -> {
                    // Skipping the name first is needed because an unmatched name is not consumed
                    // by the lookup.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object holding only title reaches this point with infoBlocks still null, so
        // the missing-property error for infoBlocks is raised before title is checked.
        return InfoSectionResponse(
            infoBlocks = infoBlocks ?: throw Util.missingProperty("infoBlocks", "infoBlocks", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InfoSectionResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("infoBlocks")
        listOfInfoBlockResponseAdapter.toJson(writer, value_.infoBlocks)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * 41 equals the label's character count.
     */
    override fun toString(): String = ListHashHelper.buildString(41, "GeneratedJsonAdapter(InfoSectionResponse)")
}
