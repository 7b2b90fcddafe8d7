/*
 * Converts OrderPriceSection.Data to and from JSON, where readOnly and error are required and the
 * other eight keys may be absent. fromJson tracks which optional keys were seen in a bitmask,
 * clearing one bit per key. When every optional key was present it calls the primary constructor
 * directly; otherwise it calls the Kotlin default-arguments constructor through reflection,
 * passing the mask so that absent properties take their declared defaults. That reflective
 * constructor is looked up once and then cached in a field shared across calls.
 */
package inv.feature.melmero.impl.data.api.dto.sections

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.melmero.impl.data.api.dto.BondUnitSelector
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.util.Currency

internal class OrderPriceSection_DataJsonAdapter(moshi: Moshi) : JsonAdapter<OrderPriceSection.Data>() {
    /**
     * Indexes 0 to 9 follow this order and also line up with the constructor parameter positions
     * that the mask bits refer to.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("readOnly", "error", "currency", "sum", "sumInPercent", "from", "to", "step", "faceValue", "bondUnitSelector")

    private val booleanAdapter: JsonAdapter<kotlin.Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "readOnly")

    private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter(Currency::class.java, emptySet(), "currency")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "sum")

    private val bondUnitSelectorAdapter: JsonAdapter<BondUnitSelector> = moshi.adapter(BondUnitSelector::class.java,
        emptySet(), "bondUnitSelector")

    @Volatile
    private var constructorRef: Constructor<OrderPriceSection.Data>? = null

    override fun fromJson(reader: JsonReader): OrderPriceSection.Data {
        var readOnly: kotlin.Boolean? = null
        var error: kotlin.Boolean? = null
        var currency: Currency? = null
        var sum: BigDecimal? = null
        var sumInPercent: BigDecimal? = null
        var from: BigDecimal? = null
        var to: BigDecimal? = null
        var step: BigDecimal? = null
        var faceValue: BigDecimal? = null
        var bondUnitSelector: BondUnitSelector? = null
        // Starts as all ones; a set bit means use the default for that parameter. Bits 0 and 1,
        // for readOnly and error, are never cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // readOnly and error reject an explicit JSON null, while the optional keys below
                // accept whatever their adapter returns, null included.
                0 -> readOnly = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readOnly",
                    "readOnly", reader)
                1 -> error = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
                    reader)
                2 -> {
                    currency = this.currencyAdapter.fromJson(reader)
                    // Clears bit 2, for currency. The following branches clear bits 3 to 9 in
                    // turn, for sum, sumInPercent, from, to, step, faceValue and bondUnitSelector.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    sum = this.bigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    sumInPercent = this.bigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    from = this.bigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    to = this.bigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    step = this.bigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    faceValue = this.bigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    bondUnitSelector = this.bondUnitSelectorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc03 has only bits 2 to 9 cleared, which happens only when all eight optional keys
        // were read. Example: if the JSON lacks only step, bit 7 stays set, the mask is 0xfffffc83
        // and the reflective branch runs.
        if (mask0 == 0xfffffc03.toInt()) {
            return OrderPriceSection.Data(
                readOnly = readOnly ?: throw Util.missingProperty("readOnly", "readOnly", reader),
                error = error ?: throw Util.missingProperty("error", "error", reader),
                currency = currency,
                sum = sum,
                sumInPercent = sumInPercent,
                from = from,
                to = to,
                step = step,
                faceValue,
                bondUnitSelector = bondUnitSelector
            )
        } else {
            // Reads the shared field once into a local so that the null check and the call below
            // use the same reference.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list is the ten property types followed by the int mask and the
                // marker type, matching the Kotlin default-arguments constructor of Data.
                localConstructor = OrderPriceSection.Data::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Currency::class.java,
                    BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java, BigDecimal::class.java,
                    BigDecimal::class.java, BondUnitSelector::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // Missing readOnly or error still fail with missingProperty here, before the
            // constructor is called; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    readOnly ?: throw Util.missingProperty("readOnly", "readOnly", reader),
                    error ?: throw Util.missingProperty("error", "error", reader), currency, sum, sumInPercent,
                    from, to, step, faceValue, bondUnitSelector, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrderPriceSection.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("readOnly")
        this.booleanAdapter.toJson(writer, value_.readOnly)
        writer.name("error")
        this.booleanAdapter.toJson(writer, value_.error)
        writer.name("currency")
        this.currencyAdapter.toJson(writer, value_.currency)
        writer.name("sum")
        this.bigDecimalAdapter.toJson(writer, value_.sum)
        writer.name("sumInPercent")
        this.bigDecimalAdapter.toJson(writer, value_.sumInPercent)
        writer.name("from")
        this.bigDecimalAdapter.toJson(writer, value_.from)
        writer.name("to")
        this.bigDecimalAdapter.toJson(writer, value_.to)
        writer.name("step")
        this.bigDecimalAdapter.toJson(writer, value_.step)
        writer.name("faceValue")
        // The nominal property is written under the faceValue key, the same key that fromJson
        // reads into the ninth constructor argument.
        this.bigDecimalAdapter.toJson(writer, value_.nominal)
        writer.name("bondUnitSelector")
        this.bondUnitSelectorAdapter.toJson(writer, value_.bondUnitSelector)
        writer.endObject()
    }

    /**
     * Capacity 44 is the result length: 21 for the prefix, 22 for the class name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("OrderPriceSection.Data").append(')')
    }
}
