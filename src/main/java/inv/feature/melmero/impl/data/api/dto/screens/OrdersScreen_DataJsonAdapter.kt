/*
 * Reads and writes OrdersScreen.Data as a JSON object with the keys button, currency, orderId and
 * bondUnitSelector, passing each value to a shared Moshi adapter for its type. fromJson gathers
 * the values into locals and keeps a bit mask of which defaultable properties appeared. If all
 * three appeared, it calls the plain constructor. Otherwise it calls the Kotlin default-argument
 * constructor through reflection, so absent properties take their declared defaults. That
 * constructor is looked up once and cached in constructorRef, and toJson writes all four keys in a
 * fixed order.
 */
package inv.feature.melmero.impl.data.api.dto.screens

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

public class OrdersScreen_DataJsonAdapter(moshi: Moshi) : JsonAdapter<OrdersScreen.Data>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so reordering
     * the list would send values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("button", "currency", "orderId", "bondUnitSelector")

    /**
     * Shared by button and currency; because its type is non-null, the reads below turn an
     * explicit JSON null into an error themselves.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "button")

    /**
     * Uses the boxed Integer type, so a JSON null for orderId is accepted and stored as null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "orderId")

    private val bondUnitSelectorAdapter: JsonAdapter<BondUnitSelector?> =
        moshi.adapter(BondUnitSelector::class.java, emptySet<Annotation>(), "bondUnitSelector")

    public override fun fromJson(reader: JsonReader): OrdersScreen.Data {
        var button: String? = null
        var currency: String? = null
        var orderId: Int? = null
        var bondUnitSelector: BondUnitSelector? = null
        // Each optional property that was read clears its bit
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A button key with a null value throws here, while a missing button is detected
                // only after the object closes.
                0 -> button = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("button",
                     "button", reader)
                1 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                            "currency", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // A JSON null is stored as null but still clears the bit, so the explicit null
                    // wins over the default.
                    orderId = integerAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    bondUnitSelector = bondUnitSelectorAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value is -1 with bits 2, 4 and 8 cleared, meaning every defaultable property was
        // present; the cast of currency holds here because its bit is cleared only after a
        // non-null read.
        if (mask == 0xfffffff1.toInt()) {
            return OrdersScreen.Data(
                button = button ?: throw Util.missingProperty("button", "button", reader),
                currency = currency as String,
                orderId = orderId,
                bondUnitSelector = bondUnitSelector
            )
        } else {
            // Example: with only button and currency present the mask is 0xfffffffd, so this path
            // runs and the still-set bits 4 and 8 make the constructor use the defaults for
            // orderId and bondUnitSelector. The parameter types must match Data's constructor
            // followed by the int mask and the marker, or the lookup throws.
            val localConstructor: Constructor<OrdersScreen.Data> = this.constructorRef
                ?: OrdersScreen.Data::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaObjectType, BondUnitSelector::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                button ?: throw Util.missingProperty("button", "button", reader),
                currency,
                orderId,
                bondUnitSelector,
                mask,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: OrdersScreen.Data?) {
        if (value_ == null) {
            // The adapter itself rejects null, so callers that may hold null must use the nullSafe
            // wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("button")
        stringAdapter.toJson(writer, value_.button)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("orderId")
        // orderId and bondUnitSelector may be null and are handed to their adapters unchanged.
        integerAdapter.toJson(writer, value_.orderId)
        writer.name("bondUnitSelector")
        bondUnitSelectorAdapter.toJson(writer, value_.bondUnitSelector)
        writer.endObject()
    }

    /**
     * The number passed equals the length of the text, 39 characters.
     */
    public override fun toString(): String = ListHashHelper
            .buildString(39, "GeneratedJsonAdapter(OrdersScreen.Data)")

    /**
     * Volatile, so a constructor stored by one thread is visible to the others; two threads
     * calling first at the same time may each look it up, and both find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<OrdersScreen.Data>? = null
}
