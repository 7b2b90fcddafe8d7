/*
 * Converts FavoriteDto to and from a JSON object whose one required string field is named
 * "publication", while the Kotlin property is publicationId. fromJson checks each name against the
 * options table, reads the matching value through the String adapter and skips every other name.
 * It builds the DTO once the object ends. toJson writes the single field back under the JSON name.
 */
package inv.feature.feed.composite.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
internal class FavoriteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("publication")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "publicationId")

  override fun toString(): String = ListHashHelper.buildString(33, "GeneratedJsonAdapter(FavoriteDto)")

  override fun fromJson(reader: JsonReader): FavoriteDto {
    var publicationId: String? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages give both the property name and the JSON name, and a null value throws
        // instead of being stored.
        0 -> publicationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicationId",
            "publication", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FavoriteDto(
        publicationId = publicationId ?: throw Util.missingProperty("publicationId", "publication",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FavoriteDto?) {
    // A null value is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("publication")
    stringAdapter.toJson(writer, value_.publicationId)
    writer.endObject()
  }
}
