/*
 * Converts between a JSON object and FortsValueDto with Moshi, requiring both currency and value.
 * Keys may come in any order and unknown keys are skipped. Each field is checked twice: a JSON
 * null throws while reading, and an absent key throws when the DTO is built.
 */
package inv.feature.portfolio.main.composite.impl.data.model.forts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

public class FortsValueDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<FortsValueDto>() {
  /**
   * Index 0 is currency and index 1 is value, and the branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "value")

  private val currencyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  private val valueAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "value")

  public override fun fromJson(reader: JsonReader): FortsValueDto {
    var currency: String? = null
    var value_: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 ->
            currency = this.currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)

        1 ->
            value_ = this.valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"currency":"USD"} passes the loop but throws here, because value was never read.
    return FortsValueDto(
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FortsValueDto?) {
    // Writing a null DTO throws; wrap this adapter with nullSafe() to emit JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    this.currencyAdapter.toJson(writer, value_.currency)
    writer.name("value")
    this.valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * The capacity 35 is the exact length of the resulting text,
   * GeneratedJsonAdapter(FortsValueDto).
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("FortsValueDto").append(')') }
}
