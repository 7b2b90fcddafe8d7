/*
 * Converts OrderStopPriceSection.Data to and from a JSON object with twelve keys. fromJson reads
 * the keys in any order and requires sum, pricePercentChange, priceChangeDirection and error. It
 * records in a bit mask which of the eight defaulted properties appeared. If all eight were
 * present it calls the primary constructor. Otherwise it uses the Kotlin default-argument
 * constructor, found by reflection and cached, and passes the mask so that absent properties take
 * their declared defaults.
 */
package inv.feature.melmero.impl.data.api.dto.sections

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.melmero.impl.data.api.dto.BondUnitSelector
import inv.feature.melmero.impl.domain.models.PriceChangeDirection
import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.util.Currency
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class OrderStopPriceSection_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderStopPriceSection.Data>() {
    /**
     * selectName returns indexes 0 to 11 in this order, and the mask bit cleared for a key equals
     * its index here, so reordering the list would misread fields and misset the mask.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "sum",
            "sumInPercent",
            "pricePercentChange",
            "priceChangeDirection",
            "from",
            "to",
            "step",
            "faceValue",
            "currency",
            "bondUnitSelector",
            "error",
            "priceChangeDirectionFixed"
        )

    private val sumAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "sum")

    /**
     * Despite its name, this is a plain BigDecimal adapter, reused for from, to, step and
     * faceValue as well as sumInPercent.
     */
    private val sumInPercentAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "sumInPercent")

    private val pricePercentChangeAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "pricePercentChange")

    private val priceChangeDirectionAdapter: JsonAdapter<PriceChangeDirection> =
        moshi.adapter(
            PriceChangeDirection::class.java,
            emptySet(),
            "priceChangeDirection"
        )

    private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter(Currency::class.java, emptySet(), "currency")

    private val bondUnitSelectorAdapter: JsonAdapter<BondUnitSelector> =
        moshi.adapter(BondUnitSelector::class.java, emptySet(), "bondUnitSelector")

    /**
     * This one Boolean adapter serves both error and priceChangeDirectionFixed.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "error")

    @Volatile
    private var constructor: Constructor<OrderStopPriceSection.Data>? = null

    override fun fromJson(reader: JsonReader): OrderStopPriceSection.Data {
        var sum: BigDecimal? = null
        var sumInPercent: BigDecimal? = null
        var pricePercentChange: Float? = null
        var priceChangeDirection: PriceChangeDirection? = null
        var from: BigDecimal? = null
        var to: BigDecimal? = null
        var step: BigDecimal? = null
        var nominal: BigDecimal? = null
        var currency: Currency? = null
        var bondUnitSelector: BondUnitSelector? = null
        var error: Boolean? = null
        // This starts as false, not null, because the property has a default; the !! on the direct
        // path therefore never sees null, since a JSON null for this key throws.
        var priceChangeDirectionFixed: Boolean? = false
        // All 32 bits start set. Reading a defaulted property clears its bit (bits 1, 4 to 9 and
        // 11), while the required properties never touch the mask. With every optional key
        // present, the mask is -1 minus 3058 (2+16+32+64+128+256+512+2048), which is -3059.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Required values throw unexpectedNull on a JSON null; a required key that is
                    // simply absent is caught only after the loop.
                    sum = sumAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sum",
                        "sum",
                        reader
                    )
                }

                1 -> {
                    sumInPercent = sumInPercentAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so that null is passed
                    // as supplied rather than replaced by the default, which is also null.
                    mask = mask and (1 shl 1).inv()
                }

                2 -> {
                    pricePercentChange = pricePercentChangeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pricePercentChange",
                        "pricePercentChange",
                        reader
                    )
                }

                3 -> {
                    priceChangeDirection = priceChangeDirectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "priceChangeDirection",
                        "priceChangeDirection",
                        reader
                    )
                }

                4 -> {
                    from = sumInPercentAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }

                5 -> {
                    to = sumInPercentAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }

                6 -> {
                    step = sumInPercentAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }

                7 -> {
                    nominal = sumInPercentAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }

                8 -> {
                    currency = currencyAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }

                9 -> {
                    bondUnitSelector = bondUnitSelectorAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }

                10 -> {
                    error = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "error",
                        "error",
                        reader
                    )
                }

                11 -> {
                    priceChangeDirectionFixed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "priceChangeDirectionFixed",
                        "priceChangeDirectionFixed",
                        reader
                    )
                    // The bit is cleared only after a non-null read, because a null has already
                    // thrown.
                    mask = mask and (1 shl 11).inv()
                }
            }
        }
        reader.endObject()
        // Every optional property was present, so the primary constructor can be used directly
        val result: OrderStopPriceSection.Data = if (mask == -3059) {
            OrderStopPriceSection.Data(
                sum = sum ?: throw Util.missingProperty("sum", "sum", reader),
                sumInPercent = sumInPercent,
                pricePercentChange = pricePercentChange
                    ?: throw Util.missingProperty(
                        "pricePercentChange",
                        "pricePercentChange",
                        reader
                    ),
                priceChangeDirection = priceChangeDirection
                    ?: throw Util.missingProperty(
                        "priceChangeDirection",
                        "priceChangeDirection",
                        reader
                    ),
                from = from,
                to = to,
                step = step,
                nominal = nominal,
                currency = currency,
                bondUnitSelector = bondUnitSelector,
                error = error ?: throw Util.missingProperty("error", "error", reader),
                priceChangeDirectionFixed = priceChangeDirectionFixed!!,
            )
        } else {
            // The synthetic constructor takes the twelve properties, then an int mask and a
            // DefaultConstructorMarker; a set mask bit makes it ignore that argument and use the
            // declared default. For example, if only faceValue is missing, bit 7 stays set and the
            // mask is -3059 + 128 = -2931, so this branch runs and nominal becomes null.
            val localConstructor: Constructor<OrderStopPriceSection.Data> = this.constructor
                ?: OrderStopPriceSection.Data::class.java.getDeclaredConstructor(
                        BigDecimal::class.java,
                        BigDecimal::class.java,
                        Float::class.javaPrimitiveType,
                        PriceChangeDirection::class.java,
                        BigDecimal::class.java,
                        BigDecimal::class.java,
                        BigDecimal::class.java,
                        BigDecimal::class.java,
                        Currency::class.java,
                        BondUnitSelector::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructor = it }

            // The array has fourteen slots: twelve properties, the mask and the marker, in the
            // constructor's parameter order.
            val args: Array<Any?> = arrayOfNulls<Any>(14)
            // Required properties are still checked on this path, because the mask only covers
            // defaulted ones.
            args[0] = sum ?: throw Util.missingProperty("sum", "sum", reader)
            args[1] = sumInPercent
            args[2] =
                pricePercentChange ?: throw Util.missingProperty(
                    "pricePercentChange",
                    "pricePercentChange",
                    reader
                )
            args[3] =
                priceChangeDirection ?: throw Util.missingProperty(
                    "priceChangeDirection",
                    "priceChangeDirection",
                    reader
                )
            args[4] = from
            args[5] = to
            args[6] = step
            args[7] = nominal
            args[8] = currency
            args[9] = bondUnitSelector
            args[10] = error ?: throw Util.missingProperty("error", "error", reader)
            // If the key was absent, this still holds false and bit 11 stays set, so the
            // constructor applies its default, which is also false.
            args[11] = priceChangeDirectionFixed
            // The mask is boxed as an Integer, and reflection unboxes it into the int parameter.
            args[12] = mask
            // The marker slot is always null; it only gives this constructor a distinct signature.
            args[13] = null
            // Reflection wraps any exception thrown inside the constructor in an
            // InvocationTargetException.
            localConstructor.newInstance(*args)
        }
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OrderStopPriceSection.Data?,
    ) {
        // A non-null value is required; wrapping this adapter with nullSafe() lets callers write
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys follow the declaration order of Data, with nominal written under faceValue and
        // every nullable value handed to its adapter unchanged.
        writer.beginObject()
        writer.name("sum")
        sumAdapter.toJson(writer, value_.sum)
        writer.name("sumInPercent")
        sumInPercentAdapter.toJson(writer, value_.sumInPercent)
        writer.name("pricePercentChange")
        pricePercentChangeAdapter.toJson(writer, value_.pricePercentChange)
        writer.name("priceChangeDirection")
        priceChangeDirectionAdapter.toJson(writer, value_.priceChangeDirection)
        writer.name("from")
        sumInPercentAdapter.toJson(writer, value_.from)
        writer.name("to")
        sumInPercentAdapter.toJson(writer, value_.to)
        writer.name("step")
        sumInPercentAdapter.toJson(writer, value_.step)
        writer.name("faceValue")
        sumInPercentAdapter.toJson(writer, value_.nominal)
        writer.name("currency")
        currencyAdapter.toJson(writer, value_.currency)
        writer.name("bondUnitSelector")
        bondUnitSelectorAdapter.toJson(writer, value_.bondUnitSelector)
        writer.name("error")
        booleanAdapter.toJson(writer, value_.error)
        writer.name("priceChangeDirectionFixed")
        booleanAdapter.toJson(writer, value_.priceChangeDirectionFixed)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(48, "GeneratedJsonAdapter(OrderStopPriceSection.Data)")
}
