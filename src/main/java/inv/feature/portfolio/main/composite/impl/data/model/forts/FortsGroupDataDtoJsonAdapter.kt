/*
 * Converts between a JSON object and FortsGroupDataDto with Moshi. fromJson reads keys in any
 * order into local variables and builds the DTO only after the closing brace is consumed. The
 * three delegate adapters are built once from the Moshi instance and reused on every call. The
 * BigDecimal adapter serves both part and relativeProfit, and the list adapter serves both value
 * and absoluteProfit. Only name is required, so every other field stays null when its key is
 * absent.
 */
package inv.feature.portfolio.main.composite.impl.data.model.forts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

public class FortsGroupDataDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<FortsGroupDataDto>() {
  /**
   * selectName returns the index of a key in this list, so the order here must match branches 0 to
   * 4 in fromJson; a key not listed gives -1.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("name", "value", "part", "relativeProfit", "absoluteProfit")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val valueAdapter: JsonAdapter<List<FortsValueDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FortsValueDto::class.java),
      emptySet(), "value")

  private val partAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "part")

  public override fun fromJson(reader: JsonReader): FortsGroupDataDto {
    var name: String? = null
    var value: List<FortsValueDto>? = null
    var part: BigDecimal? = null
    var relativeProfit: BigDecimal? = null
    var absoluteProfit: List<FortsValueDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null for name fails right away, while an absent name is caught after the loop. If
        // a key repeats, the later value overwrites the earlier one.
        0 ->
            name = this.nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)

        1 -> value = this.valueAdapter.fromJson(reader)

        2 -> part = this.partAdapter.fromJson(reader)

        3 -> relativeProfit = this.partAdapter.fromJson(reader)

        4 -> absoluteProfit = this.valueAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"name":"A"} yields a DTO with name A and the four other fields null.
    return FortsGroupDataDto(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        value = value,
        part = part,
        relativeProfit = relativeProfit,
        absoluteProfit = absoluteProfit
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FortsGroupDataDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.nameAdapter.toJson(writer, value_.name)
    writer.name("value")
    this.valueAdapter.toJson(writer, value_.value)
    writer.name("part")
    this.partAdapter.toJson(writer, value_.part)
    writer.name("relativeProfit")
    this.partAdapter.toJson(writer, value_.relativeProfit)
    writer.name("absoluteProfit")
    this.valueAdapter.toJson(writer, value_.absoluteProfit)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FortsGroupDataDto").append(')') }
}
