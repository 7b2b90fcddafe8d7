/*
 * Converts between JSON objects and PortfolioItemDto with Moshi, resolving the child adapters once
 * at construction. fromJson accepts the three keys in any order and ignores unknown ones. It
 * builds the DTO only after confirming that type and current were present and non-null. toJson
 * writes all three keys in the order type, number, current.
 */
package inv.feature.portfolio.main.composite.impl.data.model.socket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.portfolio.main.composite.impl.data.model.PortfolioItemTypeDto
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class PortfolioItemDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PortfolioItemDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "number", "current")

  private val typeAdapter: JsonAdapter<PortfolioItemTypeDto> =
      moshi.adapter(PortfolioItemTypeDto::class.java, emptySet(), "type")

  private val agreementNumberAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "agreementNumber")

  /**
   * Uses the primitive boolean type. The error messages below name the Kotlin property isCurrent
   * and the JSON key current separately.
   */
  private val isCurrentAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isCurrent")

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  override fun fromJson(reader: JsonReader): PortfolioItemDto {
    var type: PortfolioItemTypeDto? = null
    var isCurrent: Boolean? = null
    var agreementNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }

        1 -> agreementNumber = agreementNumberAdapter.fromJson(reader)
        2 -> {
          isCurrent = isCurrentAdapter.fromJson(reader) ?: throw unexpectedNull("isCurrent",
              "current", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // number is optional, so an absent key and null both give a null agreementNumber. A missing
    // type or current throws missingProperty.
    return PortfolioItemDto(
        type = type ?: throw missingProperty("type", "type", reader),
        agreementNumber = agreementNumber,
        isCurrent = isCurrent ?: throw missingProperty("isCurrent", "current", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PortfolioItemDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("number")
    agreementNumberAdapter.toJson(writer, value_.agreementNumber)
    writer.name("current")
    isCurrentAdapter.toJson(writer, value_.isCurrent)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity 38 matches the text: 21 for the prefix, 16 for PortfolioItemDto, and 1 for the
    // closing parenthesis.
    return buildString(38) { append("GeneratedJsonAdapter(PortfolioItemDto)") }
  }
}
