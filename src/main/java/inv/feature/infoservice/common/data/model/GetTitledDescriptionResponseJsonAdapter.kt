/*
 * Converts between GetTitledDescriptionResponse and a JSON object with Moshi's streaming API.
 * fromJson accepts the two keys in any order and skips unknown ones, then builds the model only if
 * both were present. toJson always writes title first and then description.
 */
package inv.feature.infoservice.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import kotlin.collections.emptySet
import util.ListHashHelper

public class GetTitledDescriptionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetTitledDescriptionResponse>() {
    /**
     * The position of each name here is the case number that selectName returns below: 0 for
     * title, 1 for description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

    /**
     * A single String adapter serves both fields because they share a type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = ListHashHelper.buildString(50, "GeneratedJsonAdapter(GetTitledDescriptionResponse)")

    override fun fromJson(reader: JsonReader): GetTitledDescriptionResponse {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
              0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
              // A JSON null for either key throws immediately instead of falling through to the
              // missing-property check; a repeated key keeps its last value.
              1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                  "description", reader)
              -1 -> {
                reader.skipName()
                reader.skipValue()
              }
            }
        }
        reader.endObject()
        // Title is checked before description, so an object lacking both keys reports title as the
        // missing property.
        return GetTitledDescriptionResponse(
          title = title ?: throw Util.missingProperty("title", "title", reader),
          description = description ?: throw Util.missingProperty("description", "description", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetTitledDescriptionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
