/*
 * Converts InvestmentVolumeSection.Data to and from a JSON object with eight keys, using one Moshi
 * adapter per field that is obtained once in the constructor. fromJson reads the keys in any order
 * and skips unknown ones, while mask0 records which of the three defaultable parameters appeared.
 * After the object closes, it either calls the constructor directly or calls the defaults
 * constructor by reflection; that constructor is looked up once and cached. toJson writes every
 * field in a fixed order.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.tradeoperations.api.domain.model.OrderDirection
import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.util.Currency
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [InvestmentVolumeSection.Data].
 */
internal class InvestmentVolumeSection_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InvestmentVolumeSection.Data>() {
  /**
   * Option indices 0–7 follow this name order, and the branches in fromJson switch on those
   * indices, so reordering names here without the branches would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("direction", "lots", "availableLots",
      "lotSize", "sum", "availableSum", "currency", "error")

  private val directionAdapter: JsonAdapter<OrderDirection> =
      moshi.adapter(OrderDirection::class.java, emptySet(), "direction")

  private val lotsAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "lots")

  /**
   * The boxed Long type lets this adapter return null, so an explicit null for availableLots is
   * kept instead of rejected.
   */
  private val availableLotsAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "availableLots")

  private val lotSizeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "lotSize")

  private val sumAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(),
      "sum")

  private val availableSumAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "availableSum")

  private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter(Currency::class.java,
      emptySet(), "currency")

  private val errorAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "error")

  /**
   * Filled on the first reflective construction, so later reads that need defaults skip
   * getDeclaredConstructor; volatile makes the cached reference visible to other threads.
   */
  @Volatile
  private var dataConstructor: Constructor<InvestmentVolumeSection.Data>? = null

  override fun fromJson(reader: JsonReader): InvestmentVolumeSection.Data {
    var direction: OrderDirection? = null
    var lots: Long? = null
    var availableLots: Long? = null
    var lotSize: Int? = null
    var sum: BigDecimal? = null
    var availableSum: BigDecimal? = null
    var currency: Currency? = null
    var error: Boolean? = null
    // Starts with every bit set. Bits 0, 2 and 5 match the constructor positions of direction,
    // availableLots and availableSum, and each bit is cleared once that key is read. A bit still
    // set tells the defaults constructor to use that parameter's declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for direction throws here rather than falling back to its
          // default.
          direction = directionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("direction", "direction", reader)
          mask0 =  mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          lots = lotsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lots", "lots",
              reader)
        }
        2 -> {
          availableLots = availableLotsAdapter.fromJson(reader)
          mask0 =  mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          lotSize = lotSizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lotSize",
              "lotSize", reader)
        }
        4 -> {
          sum = sumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sum", "sum", reader)
        }
        5 -> {
          availableSum = availableSumAdapter.fromJson(reader)
          mask0 =  mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
              "currency", reader)
        }
        7 -> {
          error = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
              reader)
        }
      }
    }
    reader.endObject()
    // 0xffffffda is -1 with bits 0, 2 and 5 cleared, so this branch runs only when all three
    // defaultable keys were present. The direction!! below cannot fail, because bit 0 is cleared
    // only after a non-null assignment. For example, JSON without availableSum leaves mask0 at
    // 0xfffffffa, and parsing takes the reflective path with bit 5 set.
    return if (mask0 == 0xffffffda.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      InvestmentVolumeSection.Data(
        direction = direction!!,
        lots = lots ?: throw Util.missingProperty("lots", "lots", reader),
        availableLots = availableLots,
        lotSize = lotSize ?: throw Util.missingProperty("lotSize", "lotSize", reader),
        sum = sum ?: throw Util.missingProperty("sum", "sum", reader),
        availableSum = availableSum,
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        error = error ?: throw Util.missingProperty("error", "error", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
      val localConstructor = this.dataConstructor ?:
          InvestmentVolumeSection.Data::class.java.getDeclaredConstructor(
          OrderDirection::class.java,
          Long::class.javaPrimitiveType,
          Long::class.javaObjectType,
          Int::class.javaPrimitiveType,
          BigDecimal::class.java,
          BigDecimal::class.java,
          Currency::class.java,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.dataConstructor = it
      }
      // Arguments follow the declared parameter order, then mask0 and a null marker. direction,
      // availableLots or availableSum may be null here; any of them whose bit is still set
      // receives its default. Missing required fields still throw missingProperty before the call.
      localConstructor.newInstance(
          direction,
          lots ?: throw Util.missingProperty("lots", "lots", reader),
          availableLots,
          lotSize ?: throw Util.missingProperty("lotSize", "lotSize", reader),
          sum ?: throw Util.missingProperty("sum", "sum", reader),
          availableSum,
          currency ?: throw Util.missingProperty("currency", "currency", reader),
          error ?: throw Util.missingProperty("error", "error", reader),
          mask0,
      null)
    }
  }

  /**
   * A null value throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: InvestmentVolumeSection.Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("direction")
    directionAdapter.toJson(writer, value.direction)
    writer.name("lots")
    lotsAdapter.toJson(writer, value.lots)
    writer.name("availableLots")
    availableLotsAdapter.toJson(writer, value.availableLots)
    writer.name("lotSize")
    lotSizeAdapter.toJson(writer, value.lotSize)
    writer.name("sum")
    sumAdapter.toJson(writer, value.sum)
    writer.name("availableSum")
    availableSumAdapter.toJson(writer, value.availableSum)
    writer.name("currency")
    currencyAdapter.toJson(writer, value.currency)
    writer.name("error")
    errorAdapter.toJson(writer, value.error)
    writer.endObject()
  }

  /**
   * The capacity 50 is the exact length of the result: 21 characters of prefix, 28 of class name
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("InvestmentVolumeSection.Data").append(')')
    }
}
