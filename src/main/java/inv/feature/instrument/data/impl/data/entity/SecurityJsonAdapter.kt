package inv.feature.instrument.data.impl.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import json.c_2

internal class SecurityJsonAdapter(
  moshi: Moshi) : JsonAdapter<Security>() {

  /**
   * Cases 0, 1 and 2 in fromJson follow this order, so reordering the names without the cases
   * would fill the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ticker", "classcode",
      "exchange")

  /**
   * One String adapter serves all three fields because they share the same type and empty
   * qualifier set.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ticker")

  /**
   * All three fields are required and non-null. If a key appears twice, the later value overwrites
   * the earlier one.
   */
  override fun fromJson(reader: JsonReader): Security {
    var ticker: String? = null
    var classCode: String? = null
    var exchange: String? = null
    reader.b()
    while (reader.hasNext()) {
      when (reader.A(options)) {
        0 -> ticker = stringAdapter.fromJson(reader)
            ?: throw c_2.n("ticker", "ticker", reader)
        1 -> classCode = stringAdapter.fromJson(reader)
            ?: throw c_2.n("classCode", "classcode", reader)
        2 -> exchange = stringAdapter.fromJson(reader)
            ?: throw c_2.n("exchange", "exchange", reader)
        -1 -> {
          reader.C()
          reader.j()
        }
      }
    }
    reader.d()
    return Security(
      ticker = ticker ?: throw c_2.h("ticker", "ticker", reader),
      classCode = classCode ?: throw c_2.h("classCode", "classcode", reader),
      exchange = exchange ?: throw c_2.h("exchange", "exchange", reader)
    )
  }

  override fun toJson(writer: l_2, value_: Security?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.u("ticker")
    stringAdapter.toJson(writer, value_.ticker)
    writer.u("classcode")
    stringAdapter.toJson(writer, value_.classCode)
    writer.u("exchange")
    stringAdapter.toJson(writer, value_.exchange)
    writer.r()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Security)"
}
