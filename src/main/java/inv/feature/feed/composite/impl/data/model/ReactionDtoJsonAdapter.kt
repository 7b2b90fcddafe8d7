/*
 * Converts ReactionDto to and from a JSON object with two required string fields, "publication"
 * and "reaction". One String adapter from Moshi serves both fields. fromJson keeps each field in a
 * nullable local until the object ends, so it accepts the keys in any order and skips unknown
 * ones. It then checks that both fields were seen. toJson writes the fields in a fixed order,
 * publication first.
 */
package inv.feature.feed.composite.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
internal class ReactionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReactionDto>() {
  /**
   * In fromJson, index 0 maps to publicationId and index 1 maps to reactionType.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("publication", "reaction")

  /**
   * The adapter is created with the "publicationId" label, but the same instance also decodes
   * reactionType.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "publicationId")

  override fun toString(): String = ListHashHelper.buildString(33, "GeneratedJsonAdapter(ReactionDto)")

  override fun fromJson(reader: JsonReader): ReactionDto {
    var publicationId: String? = null
    var reactionType: String? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> publicationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicationId",
            "publication", reader)
        // A null reaction value throws, and a second "reaction" key replaces the first.
        1 -> reactionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reactionType",
            "reaction", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReactionDto(
        publicationId = publicationId ?: throw Util.missingProperty("publicationId", "publication",
            reader),
        reactionType = reactionType ?: throw Util.missingProperty("reactionType", "reaction", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReactionDto?) {
    // Writing a null DTO throws instead of emitting JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("publication")
    stringAdapter.toJson(writer, value_.publicationId)
    writer.name("reaction")
    stringAdapter.toJson(writer, value_.reactionType)
    writer.endObject()
  }
}
