/*
 * Converts FavoritesInfoDto to and from JSON with Moshi. fromJson walks the object's keys, matches
 * each against a fixed option list, reads both values as strings and only then builds the DTO. It
 * fails on a null value and on a missing key. toJson always writes both fields in the same order.
 */
package inv.feature.favorites.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class FavoritesInfoDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FavoritesInfoDto>() {
  /**
   * The option indexes drive the branches below: 0 is ticker and 1 is classcode, so reordering
   * this list breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ticker", "classcode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ticker")

  public override fun fromJson(reader: JsonReader): FavoritesInfoDto? {
    var ticker: String? = null
    var classcode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, even though the key was present.
        0 -> ticker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticker",
            "ticker", reader)
        1 -> classcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classcode",
            "classcode", reader)
        -1 -> {
          // Unknown keys return -1, and skipping both the name and its value ignores extra fields.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null, which raises a missing-property error
    // here.
    return FavoritesInfoDto(
        ticker = ticker ?: throw Util.missingProperty("ticker", "ticker", reader),
        classcode = classcode ?: throw Util.missingProperty("classcode", "classcode", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: FavoritesInfoDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ticker")
    stringAdapter.toJson(writer, value.ticker)
    writer.name("classcode")
    stringAdapter.toJson(writer, value.classcode)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FavoritesInfoDto").append(')') }
}
