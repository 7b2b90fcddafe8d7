/*
 * Converts between a meeting details JSON object and
 * MeetingDetailsResponse.MeetingDetailsResponseData, passing each field's value to a delegate
 * adapter that the given Moshi resolves once at construction. fromJson reads the twelve keys into
 * locals and tracks in a bit mask whether the two defaultable fields, fixingDate and orders,
 * appeared. If both appeared it calls the primary constructor. Otherwise it calls the Kotlin
 * defaults constructor, which it finds by reflection and caches in constructorRef. toJson writes
 * every field back under the same keys.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.velnotro.api.data.models.VelnoTroPrice
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The Moshi argument is used only while the delegate adapter fields are initialised and is not
 * kept afterwards.
 */
class MeetingDetailsResponse_MeetingDetailsResponseDataJsonAdapter(moshi: Moshi) :
  JsonAdapter<MeetingDetailsResponse.MeetingDetailsResponseData>() {

  /**
   * Caches the reflective defaults constructor so that getDeclaredConstructor runs once. Volatile
   * makes a constructor stored by one thread visible to the others, and a race between threads
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MeetingDetailsResponse.MeetingDetailsResponseData>? = null

  /**
   * The order here fixes the indexes that selectName returns, from 0 for "id" to 11 for "orders".
   * The mask bits 6 and 11 used in fromJson are these indexes for fixingDate and orders.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "reference",
      "instrument", "executionDate", "depoDate", "fixingDate", "accountDetails", "price", "text",
      "caDetails", "orders")

  /**
   * The trailing string is the property name Moshi reports in its error if it cannot find an
   * adapter for the type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by the five required string fields type, reference, executionDate, depoDate and text,
   * so none of them accepts a JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  private val meetingDetailsInstrumentAdapter: JsonAdapter<MeetingDetailsInstrument> =
      moshi.adapter<MeetingDetailsInstrument>(MeetingDetailsInstrument::class.java, emptySet(),
      "instrument")

  /**
   * Used only for fixingDate, where a JSON null is kept as null instead of being rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "fixingDate")

  private val listOfVelnoTroAccountDetailsAdapter: JsonAdapter<List<VelnoTroAccountDetails>> =
      moshi.adapter<List<VelnoTroAccountDetails>>(Types.newParameterizedType(List::class.java,
      VelnoTroAccountDetails::class.java), emptySet(), "accountDetails")

  private val velnoTroPriceAdapter: JsonAdapter<VelnoTroPrice> =
      moshi.adapter<VelnoTroPrice>(VelnoTroPrice::class.java, emptySet(), "price")

  private val caDetailsAdapter: JsonAdapter<CaDetails> = moshi.adapter<CaDetails>(CaDetails::class.java,
      emptySet(), "caDetails")

  /**
   * Declared with a nullable list type so that an explicit null for "orders" passes through
   * without throwing.
   */
  private val listOfOrderRsAdapter: JsonAdapter<List<OrderRs>?> =
      moshi.adapter<List<OrderRs>?>(Types.newParameterizedType(List::class.java, OrderRs::class.java),
      emptySet(), "orders")

  @Suppress("ConvertToStringTemplate", "GrazieInspection")
  public override fun fromJson(reader: JsonReader): MeetingDetailsResponse.MeetingDetailsResponseData {
    var id: Int? = null
    var type: String? = null
    var reference: String? = null
    var instrument: MeetingDetailsInstrument? = null
    var executionDate: String? = null
    var depoDate: String? = null
    var fixingDate: String? = null
    var accountDetails: List<VelnoTroAccountDetails>? = null
    var price: VelnoTroPrice? = null
    var text: String? = null
    var caDetails: CaDetails? = null
    var orders: List<OrderRs>? = null
    // Bits stay set for optional properties that were not read, so their defaults apply
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field throws at once, naming the property and the reader's
        // path. A repeated key simply overwrites the value read earlier.
        0 -> id = (intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader))
        1 -> type = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader))
        2 -> reference = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reference",
            "reference", reader))
        3 -> instrument = (meetingDetailsInstrumentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("instrument", "instrument", reader))
        4 -> executionDate = (stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("executionDate", "executionDate", reader))
        5 -> depoDate = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("depoDate",
            "depoDate", reader))
        6 -> {
          fixingDate = nullableStringAdapter.fromJson(reader)
          // Clears bit 6 (0x40) even when the value read is null, so an explicit null is passed to
          // the constructor and not replaced by the default.
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> accountDetails =
            (listOfVelnoTroAccountDetailsAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("accountDetails", "accountDetails", reader))
        8 -> price = (velnoTroPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
            "price", reader))
        9 -> text = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader))
        10 -> caDetails = (caDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caDetails",
            "caDetails", reader))
        11 -> {
          orders = listOfOrderRsAdapter.fromJson(reader)
          // Clears bit 11 (0x800), which works the same way as fixingDate above.
          mask0 = mask0 and (1 shl 11).inv()
        }
        -1 -> {
          // An unknown key gives -1. Its name and its whole value, including any nested objects or
          // arrays, are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required keys that never appeared are only detected after this point, once the whole object
    // has been consumed.
    reader.endObject()
    // Both fixingDate and orders were read
    if (mask0 == 0xfffff7bf.toInt()) {
      // When both defaultable fields were read, the direct constructor is called and no reflection
      // is needed.
      return MeetingDetailsResponse.MeetingDetailsResponseData(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          reference = reference ?: throw Util.missingProperty("reference", "reference", reader),
          instrument = instrument ?: throw Util.missingProperty("instrument", "instrument", reader),
          executionDate = executionDate ?: throw Util.missingProperty("executionDate",
              "executionDate", reader),
          depoDate = depoDate ?: throw Util.missingProperty("depoDate", "depoDate", reader),
          fixingDate = fixingDate,
          accountDetails = accountDetails ?: throw Util.missingProperty("accountDetails",
              "accountDetails", reader),
          price = price ?: throw Util.missingProperty("price", "price", reader),
          text = text ?: throw Util.missingProperty("text", "text", reader),
          caDetails = caDetails ?: throw Util.missingProperty("caDetails", "caDetails", reader),
          orders = orders,
        )
    } else {
      // Defaults constructor takes the mask and a marker after the regular parameters
      val localConstructor: Constructor<MeetingDetailsResponse.MeetingDetailsResponseData> =
          this.constructorRef ?: MeetingDetailsResponse.MeetingDetailsResponseData::class.java
              .getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
              String::class.java, MeetingDetailsInstrument::class.java, String::class.java,
              String::class.java, String::class.java, List::class.java, VelnoTroPrice::class.java,
              String::class.java, CaDetails::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required fields still throw missingProperty before the call. For each bit still set in
      // mask0, the constructor uses its default and ignores the null passed in that position. The
      // final null fills the marker slot.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          reference ?: throw Util.missingProperty("reference", "reference", reader),
          instrument ?: throw Util.missingProperty("instrument", "instrument", reader),
          executionDate ?: throw Util.missingProperty("executionDate", "executionDate", reader),
          depoDate ?: throw Util.missingProperty("depoDate", "depoDate", reader),
          fixingDate,
          accountDetails ?: throw Util.missingProperty("accountDetails", "accountDetails", reader),
          price ?: throw Util.missingProperty("price", "price", reader),
          text ?: throw Util.missingProperty("text", "text", reader),
          caDetails ?: throw Util.missingProperty("caDetails", "caDetails", reader),
          orders,
          mask0,
          null,
        )
    }
  }

  /**
   * Refuses a null value. A nullable use needs the nullSafe wrapper named in the message.
   */
  public override fun toJson(writer: JsonWriter, value_: MeetingDetailsResponse.MeetingDetailsResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all twelve keys in the same order as options, whatever values they hold.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("reference")
    stringAdapter.toJson(writer, value_.reference)
    writer.name("instrument")
    meetingDetailsInstrumentAdapter.toJson(writer, value_.instrument)
    writer.name("executionDate")
    stringAdapter.toJson(writer, value_.executionDate)
    writer.name("depoDate")
    stringAdapter.toJson(writer, value_.depoDate)
    writer.name("fixingDate")
    // A null fixingDate or orders becomes JSON null only if the writer serializes nulls. Otherwise
    // Moshi drops both the name and the value.
    nullableStringAdapter.toJson(writer, value_.fixingDate)
    writer.name("accountDetails")
    listOfVelnoTroAccountDetailsAdapter.toJson(writer, value_.accountDetails)
    writer.name("price")
    velnoTroPriceAdapter.toJson(writer, value_.price)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("caDetails")
    caDetailsAdapter.toJson(writer, value_.caDetails)
    writer.name("orders")
    listOfOrderRsAdapter.toJson(writer, value_.orders)
    writer.endObject()
  }

  /**
   * 71 is the exact length of the resulting string, so the builder never grows.
   */
  public override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("MeetingDetailsResponse.MeetingDetailsResponseData")
          .append(')')
    }
}
