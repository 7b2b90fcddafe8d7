/*
 * Converts between a JSON object and VelnoTroResponseData. While reading, fields may arrive in any
 * order and are collected into nullable locals, and each one is checked only when the object ends.
 * Each field name is matched by its index in the options table, and that index picks the adapter
 * for the field's type. One String adapter serves type, depoDate and issuerName. Writing emits all
 * six names in a fixed order and uses the same adapters that reading uses.
 */
package inv.feature.velnotro.impl.data.models.common.response

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.velnotro.api.data.models.VelnoTroPrice
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * Reads and writes VelnoTroResponseData. All six fields are required, so an object missing any
 * of them fails instead of yielding a partial value.
 */
public class VelnoTroResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VelnoTroResponseData>() {
  /**
   * The order of these names fixes the indices that selectName returns below, so reordering them
   * without changing the when branches would send values into the wrong fields.
   */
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
    // Each local stays null until its name is seen, so null means "not yet present"; this is why
    // the branches below reject an explicit JSON null instead of storing it.
    var id: Int? = null
    var type: String? = null
    var depoDate: String? = null
    var issuerName: String? = null
    var instrument: VelnoTroInstrument? = null
    var price: VelnoTroPrice? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched option, or -1 for a name that is not in the
      // table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so that the reader ends up on the next
          // name.
          reader.skipValue()
        }
        // A key that is present with a null value throws through unexpectedNull, while an absent
        // key reaches missingProperty after the loop; if a key repeats, the later value overwrites
        // the earlier one.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        2 -> depoDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("depoDate",
            "depoDate", reader)
        3 -> issuerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issuerName",
            "issuerName", reader)
        4 -> instrument = instrumentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instrument",
            "instrument", reader)
        5 -> price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
      }
    }
    reader.endObject()
    // Arguments are checked in order, so {"id":1,"type":"x"} with no other keys throws
    // missingProperty for depoDate before the later fields are looked at.
    return VelnoTroResponseData(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      type = type ?: throw Util.missingProperty("type", "type", reader),
      depoDate = depoDate ?: throw Util.missingProperty("depoDate", "depoDate", reader),
      issuerName = issuerName ?: throw Util.missingProperty("issuerName", "issuerName", reader),
      instrument = instrument ?: throw Util.missingProperty("instrument", "instrument", reader),
      price = price ?: throw Util.missingProperty("price", "price", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: VelnoTroResponseData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in declaration order, whatever order they were read in.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("depoDate")
    stringAdapter.toJson(writer, value.depoDate)
    writer.name("issuerName")
    stringAdapter.toJson(writer, value.issuerName)
    writer.name("instrument")
    instrumentAdapter.toJson(writer, value.instrument)
    writer.name("price")
    priceAdapter.toJson(writer, value.price)
    writer.endObject()
  }

  public override fun toString(): String = ListHashHelper.buildString(45, "GeneratedJsonAdapter(VelnoTroResponseData)")
}
