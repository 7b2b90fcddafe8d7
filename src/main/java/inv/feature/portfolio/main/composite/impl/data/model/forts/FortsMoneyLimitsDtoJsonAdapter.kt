/*
 * Converts between a JSON object and FortsMoneyLimitsDto with Moshi, using one list adapter for
 * both fields. Neither key is required: a missing or null key leaves that list null, and unknown
 * keys are skipped.
 */
package inv.feature.portfolio.main.composite.impl.data.model.forts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

public class FortsMoneyLimitsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<FortsMoneyLimitsDto>() {
  /**
   * Index 0 is initialMargin and index 1 is currentPos, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("initialMargin", "currentPos")

  private val initialMarginAdapter: JsonAdapter<List<FortsValueDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FortsValueDto::class.java),
      emptySet(), "initialMargin")

  public override fun fromJson(reader: JsonReader): FortsMoneyLimitsDto {
    var initialMargin: List<FortsValueDto>? = null
    var currentPos: List<FortsValueDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> initialMargin = this.initialMarginAdapter.fromJson(reader)

        // currentPos has the same list type as initialMargin, so it reuses that adapter.
        1 -> currentPos = this.initialMarginAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} gives a DTO with both lists null.
    return FortsMoneyLimitsDto(
        initialMargin = initialMargin,
        currentPos = currentPos
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FortsMoneyLimitsDto?) {
    // A null DTO is rejected here; wrapping this adapter with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("initialMargin")
    this.initialMarginAdapter.toJson(writer, value_.initialMargin)
    writer.name("currentPos")
    this.initialMarginAdapter.toJson(writer, value_.currentPos)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FortsMoneyLimitsDto").append(')') }
}
