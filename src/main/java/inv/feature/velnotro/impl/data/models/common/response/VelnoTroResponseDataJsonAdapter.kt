package inv.feature.velnotro.impl.data.models.common.response

import a90.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.velnotro.api.data.models.VelnoTroPrice
import pg.JsonWriter
import json.JsonUtil

/**
 * Reads and writes VelnoTroResponseData. All six fields are required, so an object missing any
 * of them fails instead of yielding a partial value.
 */
public class VelnoTroResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VelnoTroResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "depoDate", "issuerName",
      "instrument", "price")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val instrumentAdapter: JsonAdapter<VelnoTroInstrument> =
      moshi.adapter(VelnoTroInstrument::class.java, emptySet(), "instrument")

  private val priceAdapter: JsonAdapter<VelnoTroPrice> = moshi.adapter(VelnoTroPrice::class.java,
      emptySet(), "price")

  public override fun fromJson(reader: JsonReader): VelnoTroResponseData {
    var id: Int? = null
    var type: String? = null
    var depoDate: String? = null
    var issuerName: String? = null
    var instrument: VelnoTroInstrument? = null
    var price: VelnoTroPrice? = null
    reader.b()
    while (reader.hasNext()) {
      // The index follows the order of names in options. A repeated name overwrites the earlier
      // value.
      when (reader.A(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.C()
          reader.j()
        }
        // An explicit null throws here. A field that never appears is caught only after the loop.
        0 -> id = idAdapter.fromJson(reader) ?: throw JsonUtil.n("id",
            "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw JsonUtil.n("type",
            "type", reader)
        2 -> depoDate = stringAdapter.fromJson(reader) ?: throw JsonUtil.n("depoDate",
            "depoDate", reader)
        3 -> issuerName = stringAdapter.fromJson(reader) ?: throw JsonUtil.n("issuerName",
            "issuerName", reader)
        4 -> instrument = instrumentAdapter.fromJson(reader) ?: throw JsonUtil.n("instrument",
            "instrument", reader)
        5 -> price = priceAdapter.fromJson(reader) ?: throw JsonUtil.n("price", "price",
            reader)
      }
    }
    reader.d()
    // Each ?: throws for a field that was absent from the object.
    return VelnoTroResponseData(
      id = id ?: throw JsonUtil.h("id", "id", reader),
      type = type ?: throw JsonUtil.h("type", "type", reader),
      depoDate = depoDate ?: throw JsonUtil.h("depoDate", "depoDate", reader),
      issuerName = issuerName ?: throw JsonUtil.h("issuerName", "issuerName", reader),
      instrument = instrument ?: throw JsonUtil.h("instrument", "instrument", reader),
      price = price ?: throw JsonUtil.h("price", "price", reader),
    )
  }

  /**
   * Null is rejected. All six fields are written in a fixed order, under the same names fromJson
   * accepts.
   */
  public override fun toJson(writer: JsonWriter, value: VelnoTroResponseData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.u("id")
    idAdapter.toJson(writer, value.id)
    writer.u("type")
    stringAdapter.toJson(writer, value.type)
    writer.u("depoDate")
    stringAdapter.toJson(writer, value.depoDate)
    writer.u("issuerName")
    stringAdapter.toJson(writer, value.issuerName)
    writer.u("instrument")
    instrumentAdapter.toJson(writer, value.instrument)
    writer.u("price")
    priceAdapter.toJson(writer, value.price)
    writer.r()
  }

  public override fun toString(): String = ListHashHelper.text(45, "GeneratedJsonAdapter(VelnoTroResponseData)")
}
