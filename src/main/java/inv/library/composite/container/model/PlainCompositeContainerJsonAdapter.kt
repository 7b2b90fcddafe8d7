package inv.library.composite.container.model

import a90.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.JsonWriter
import json.JsonUtil

internal class PlainCompositeContainerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlainCompositeContainer>() {
  /**
   * "type" is the only name here and matches index 0 in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "type",
  )

  override fun fromJson(reader: JsonReader): PlainCompositeContainer {
    reader.b()
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.A(options)) {
        -1 -> {
          reader.C()
          reader.j()
        }

        0 -> {
          // A JSON null for type throws here, and a missing key throws after the loop. With
          // duplicate keys the last value wins.
          type =
              stringAdapter.fromJson(reader)
                  ?: throw JsonUtil.unexpectedNull(
                      "type",
                      "type",
                      reader,
                  )
        }
      }
    }
    reader.d()
    return PlainCompositeContainer(
        type = type ?: throw JsonUtil.missingProperty("type", "type", reader),
    )
  }

  /**
   * Null values are rejected, so callers that need nulls must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: PlainCompositeContainer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.u("type")
    stringAdapter.toJson(writer, value_.type)
    writer.r()
  }

  /**
   * 45 is the character count of the literal.
   */
  override fun toString(): String = ListHashHelper.buildString(45, "GeneratedJsonAdapter(PlainCompositeContainer)")
}
