/*
 * Reads and writes OrderStatusScreenDto.Data, a flat JSON object with seven required fields and
 * two optional buttons. While reading, an integer mask starts with every bit set, and a button's
 * bit is cleared when its key is seen. After the object closes, the mask decides between the
 * normal constructor and the Kotlin defaults constructor, called by reflection, which fills in
 * absent buttons. The reflected constructor is looked up once and cached. The property
 * buttonPrimary travels under the JSON key buttonMain in both directions.
 */
package inv.feature.melmero.impl.data.api.dto.screens

import util.ListHashHelper
import com.squareup.moshi.Moshi
import inv.feature.melmero.impl.data.api.dto.sections.status.OrderButton
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class OrderStatusScreenDto_DataJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<OrderStatusScreenDto.Data>() {
    /**
     * Indices 7 and 8 are the button keys. The mask bits cleared for them, 0x80 and 0x100, are 1
     * shl 7 and 1 shl 8, which match the buttons' positions among the constructor parameters.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("generalStatus", "statusTitle", "orderDirection", "instrumentName", "instrumentIcon", "instrumentCount", "instrumentUnit", "buttonMain", "buttonSecondary")

    private val generalStatusAdapter: com.squareup.moshi.JsonAdapter<OrderStatusScreenDto.OrderStatus> = moshi.adapter(OrderStatusScreenDto.OrderStatus::class.java, emptySet(), "generalStatus")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "statusTitle")

    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "instrumentCount")

    /**
     * Both buttons share this nullable adapter; because its result may be null, the button
     * branches store it without a null check.
     */
    private val buttonAdapter: com.squareup.moshi.JsonAdapter<OrderButton?> = moshi.adapter(OrderButton::class.java, emptySet(), "buttonPrimary")

    /**
     * Holds the reflected defaults constructor after its first lookup. It is Volatile so a value
     * stored by one thread is visible to others, though two threads arriving together may both
     * perform the lookup.
     */
    @Volatile
    private var constructorCache: java.lang.reflect.Constructor<OrderStatusScreenDto.Data>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): OrderStatusScreenDto.Data {
        // -1 has all 32 bits set, and only the two button bits are ever cleared.
        var mask = -1
        var generalStatus: OrderStatusScreenDto.OrderStatus? = null
        var statusTitle: String? = null
        var orderDirection: String? = null
        var instrumentName: String? = null
        var instrumentIcon: String? = null
        var instrumentCount: Int? = null
        var instrumentUnit: String? = null
        var buttonPrimary: OrderButton? = null
        var buttonSecondary: OrderButton? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Every non-button field rejects a JSON null immediately; only the buttons accept
                // null.
                0 -> generalStatus = generalStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("generalStatus", "generalStatus", reader)
                1 -> statusTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusTitle", "statusTitle", reader)
                2 -> orderDirection = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderDirection", "orderDirection", reader)
                3 -> instrumentName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instrumentName", "instrumentName", reader)
                4 -> instrumentIcon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instrumentIcon", "instrumentIcon", reader)
                5 -> instrumentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instrumentCount", "instrumentCount", reader)
                6 -> instrumentUnit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instrumentUnit", "instrumentUnit", reader)
                7 -> {
                    buttonPrimary = buttonAdapter.fromJson(reader)
                    // Clearing the bit records that buttonMain was present even when its value was
                    // null, so an explicit null is passed as null rather than replaced by the
                    // default.
                    mask = (mask and 0x80.inv())
                }
                8 -> {
                    buttonSecondary = buttonAdapter.fromJson(reader)
                    mask = (mask and 0x100.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -385 is -1 with bits 0x80 and 0x100 cleared (-1 - 128 - 256), which happens only when
        // both button keys appeared. In that case every argument is known and the plain
        // constructor is used. If only buttonMain appeared, the mask is -129 and the else branch
        // runs.
        if (mask == -385) {
            return OrderStatusScreenDto.Data(generalStatus = generalStatus ?: throw Util.missingProperty("generalStatus", "generalStatus", reader),
                statusTitle = statusTitle ?: throw Util.missingProperty("statusTitle", "statusTitle", reader),
                orderDirection = orderDirection ?: throw Util.missingProperty("orderDirection", "orderDirection", reader),
                instrumentName = instrumentName ?: throw Util.missingProperty("instrumentName", "instrumentName", reader),
                instrumentIcon = instrumentIcon ?: throw Util.missingProperty("instrumentIcon", "instrumentIcon", reader),
                instrumentCount = instrumentCount ?: throw Util.missingProperty("instrumentCount", "instrumentCount", reader),
                instrumentUnit = instrumentUnit ?: throw Util.missingProperty("instrumentUnit", "instrumentUnit", reader),
                buttonPrimary = buttonPrimary, buttonSecondary = buttonSecondary)
        } else {
            // Some defaulted parameters were absent: go through the synthetic defaults constructor
            val localConstructor = this.constructorCache ?: run {
                // The defaults constructor takes the nine parameters in declaration order, then
                // the Int mask and a marker parameter that keeps its signature distinct.
                val ctor = OrderStatusScreenDto.Data::class.java.getDeclaredConstructor(OrderStatusScreenDto.OrderStatus::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, OrderButton::class.java, OrderButton::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorCache = ctor
                ctor
            }
            // Required fields are still checked here. For each button whose bit is still set, the
            // constructor uses the default instead of the null passed, and the final null fills
            // the marker slot.
            return localConstructor.newInstance(generalStatus ?: throw Util.missingProperty("generalStatus", "generalStatus", reader),
                statusTitle ?: throw Util.missingProperty("statusTitle", "statusTitle", reader),
                orderDirection ?: throw Util.missingProperty("orderDirection", "orderDirection", reader),
                instrumentName ?: throw Util.missingProperty("instrumentName", "instrumentName", reader),
                instrumentIcon ?: throw Util.missingProperty("instrumentIcon", "instrumentIcon", reader),
                instrumentCount ?: throw Util.missingProperty("instrumentCount", "instrumentCount", reader),
                instrumentUnit ?: throw Util.missingProperty("instrumentUnit", "instrumentUnit", reader),
                buttonPrimary, buttonSecondary, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OrderStatusScreenDto.Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("generalStatus")
            generalStatusAdapter.toJson(writer, value.generalStatus)
            writer.name("statusTitle")
            stringAdapter.toJson(writer, value.statusTitle)
            writer.name("orderDirection")
            stringAdapter.toJson(writer, value.orderDirection)
            writer.name("instrumentName")
            stringAdapter.toJson(writer, value.instrumentName)
            writer.name("instrumentIcon")
            stringAdapter.toJson(writer, value.instrumentIcon)
            writer.name("instrumentCount")
            intAdapter.toJson(writer, value.instrumentCount)
            writer.name("instrumentUnit")
            stringAdapter.toJson(writer, value.instrumentUnit)
            // Written under buttonMain so that output read back by fromJson lands in
            // buttonPrimary.
            writer.name("buttonMain")
            buttonAdapter.toJson(writer, value.buttonPrimary)
            writer.name("buttonSecondary")
            buttonAdapter.toJson(writer, value.buttonSecondary)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return ListHashHelper.buildString(47, "GeneratedJsonAdapter(OrderStatusScreenDto.Data)")
    }
}
