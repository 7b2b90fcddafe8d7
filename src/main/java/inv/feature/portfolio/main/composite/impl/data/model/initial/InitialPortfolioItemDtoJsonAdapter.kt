/*
 * Converts between a JSON object and InitialPortfolioItemDto with Moshi. type and current are
 * required, and the number key is optional. fromJson gathers values in any order, skips unknown
 * keys, and checks the required fields after endObject.
 */
package inv.feature.portfolio.main.composite.impl.data.model.initial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.portfolio.main.composite.impl.data.model.PortfolioItemTypeDto
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class InitialPortfolioItemDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<InitialPortfolioItemDto>() {
  /**
   * Index 0 is type, 1 is number and 2 is current, and these must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "number", "current")

  private val typeAdapter: JsonAdapter<PortfolioItemTypeDto> =
      moshi.adapter(PortfolioItemTypeDto::class.java, emptySet(), "type")

  private val agreementNumberAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "agreementNumber")

  /**
   * current set to false is a valid value; only null or absence fails.
   */
  private val isCurrentAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isCurrent")

  public override fun fromJson(reader: JsonReader): InitialPortfolioItemDto {
    var type: PortfolioItemTypeDto? = null
    var agreementNumber: String? = null
    var isCurrent: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 ->
            type = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        // A null or missing number leaves agreementNumber null.
        1 -> agreementNumber = this.agreementNumberAdapter.fromJson(reader)

        2 ->
            isCurrent = this.isCurrentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCurrent",
            "current", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with only type and number throws here, since isCurrent stays null when
    // current is absent.
    return InitialPortfolioItemDto(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        agreementNumber = agreementNumber,
        isCurrent = isCurrent ?: throw Util.missingProperty("isCurrent", "current", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InitialPortfolioItemDto?) {
    // A null DTO throws; nullSafe() wraps this adapter to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    this.typeAdapter.toJson(writer, value_.type)
    writer.name("number")
    this.agreementNumberAdapter.toJson(writer, value_.agreementNumber)
    writer.name("current")
    this.isCurrentAdapter.toJson(writer, value_.isCurrent)
    writer.endObject()
  }

  /**
   * 45 is the exact length of GeneratedJsonAdapter(InitialPortfolioItemDto).
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("InitialPortfolioItemDto").append(')') }
}
