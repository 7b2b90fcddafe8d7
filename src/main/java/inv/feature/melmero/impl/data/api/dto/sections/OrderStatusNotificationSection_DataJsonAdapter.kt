/*
 * Converts OrderStatusNotificationSection.Data to and from JSON with the keys generalStatus and
 * statusText, both optional. fromJson records in a two-bit mask which keys were present. With both
 * present it calls the primary constructor; otherwise it calls the Kotlin default-arguments
 * constructor through reflection, cached in a shared field, so that missing keys take the defaults
 * declared on Data.
 */
package inv.feature.melmero.impl.data.api.dto.sections

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.melmero.impl.data.api.dto.screens.OrderStatusScreenDto
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OrderStatusNotificationSection_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderStatusNotificationSection.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("generalStatus", "statusText")

    /**
     * Declared as nullable, so an explicit JSON null is passed through as null rather than
     * rejected.
     */
    private val statusAdapter: JsonAdapter<OrderStatusScreenDto.OrderStatus?> = moshi.adapter(
        OrderStatusScreenDto.OrderStatus::class.java,
        emptySet(),
        "status"
    )

    private val statusTextAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "statusText")

    @Volatile
    private var constructorRef: Constructor<OrderStatusNotificationSection.Data>? = null

    override fun fromJson(reader: JsonReader): OrderStatusNotificationSection.Data {
        var status: OrderStatusScreenDto.OrderStatus? = null
        var statusText: String? = null
        // Bit 0 marks generalStatus and bit 1 marks statusText; a bit left set tells the
        // constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    status = this.statusAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    statusText = this.statusTextAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. Example: JSON with only statusText leaves bit 0
        // set, giving 0xfffffffd, so the reflective path runs and status becomes UNKNOWN.
        if (mask0 == 0xfffffffc.toInt()) {
            return OrderStatusNotificationSection.Data(
                status = status,
                statusText = statusText
            )
        } else {
            // Reads the shared field once so that the null check and the call use the same
            // reference.
            var local = constructorRef
            if (local == null) {
                local = OrderStatusNotificationSection.Data::class.java.getDeclaredConstructor(
                    OrderStatusScreenDto.OrderStatus::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = local
            }
            // The mask selects defaults per parameter, and the final null fills the marker
            // parameter.
            return local.newInstance(status, statusText, mask0, null)
        }
    }

    /**
     * Null input throws; both keys are then written in a fixed order, with status under
     * generalStatus.
     */
    override fun toJson(writer: JsonWriter, value_: OrderStatusNotificationSection.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("generalStatus")
        this.statusAdapter.toJson(writer, value_.status)
        writer.name("statusText")
        this.statusTextAdapter.toJson(writer, value_.statusText)
        writer.endObject()
    }

    /**
     * Capacity 57 is 21 prefix characters, 35 for the class name and one closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("OrderStatusNotificationSection.Data").append(')')
    }
}
