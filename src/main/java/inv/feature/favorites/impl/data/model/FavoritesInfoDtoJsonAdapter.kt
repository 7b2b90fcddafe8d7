package inv.feature.favorites.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import json.c_2

class FavoritesInfoDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FavoritesInfoDto>() {
  /**
   * The position in this list is the index matched below: 0 is ticker, 1 is classcode. Reordering
   * it breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ticker", "classcode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ticker")

  public override fun fromJson(reader: JsonReader): FavoritesInfoDto? {
    var ticker: String? = null
    var classcode: String? = null
    reader.b()
    while (reader.hasNext()) {
      when (reader.A(options)) {
        // A key present with a null value throws here. A key that never appears throws only when
        // the object is built below.
        0 -> ticker = stringAdapter.fromJson(reader) ?: throw c_2.n("ticker",
            "ticker", reader)
        1 -> classcode = stringAdapter.fromJson(reader) ?: throw c_2.n("classcode",
            "classcode", reader)
        -1 -> {
          reader.C()
          reader.j()
        }
      }
    }
    reader.d()
    // Missing keys surface here, after the whole object has been read.
    return FavoritesInfoDto(
        ticker = ticker ?: throw c_2.h("ticker", "ticker", reader),
        classcode = classcode ?: throw c_2.h("classcode", "classcode", reader)
    )
  }

  /**
   * A null value is rejected, not written as JSON null.
   */
  public override fun toJson(writer: l_2, value: FavoritesInfoDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.u("ticker")
    stringAdapter.toJson(writer, value.ticker)
    writer.u("classcode")
    stringAdapter.toJson(writer, value.classcode)
    writer.r()
  }

  /**
   * The capacity of 38 is the exact length: 21 for "GeneratedJsonAdapter(", 16 for the name, 1 for
   * ')'.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FavoritesInfoDto").append(')') }
}
