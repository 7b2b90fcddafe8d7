/*
 * Reads and writes VelnoTroOrderResponseData with Moshi, field by field. fromJson matches names
 * against options and records in a bit mask whether message was seen. It then builds the object
 * with the plain constructor, or, when message was absent, through the reflective defaults
 * constructor cached in constructorRef. toJson writes both fields in a fixed order.
 */
package inv.feature.velnotro.api.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper
import java.lang.reflect.Constructor

internal class VelnoTroOrderResponseDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VelnoTroOrderResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status",
            "message")

    private val statusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "message")

    /**
     * Found once on first use and reused; it is volatile so later reads on other threads see the
     * stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<VelnoTroOrderResponseData>? = null

    override fun fromJson(reader: JsonReader): VelnoTroOrderResponseData {
        var stringValue0: String? = null
        var stringValueOrNull1: String? = null
        // Every bit starts set, and a set bit marks a defaulted parameter that was not read; bit 1
        // (value 2) stands for message.
        var name: Int = -1
        reader.beginObject()
        while(reader.hasNext()) {
            // A repeated key simply overwrites the earlier value, so the last one wins.
            when(reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for status throws here, while a missing status throws
                    // later at construction.
                    stringValue0 = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }
                1 -> {
                    stringValueOrNull1 = messageAdapter.fromJson(reader)
                    // Clears bit 1: -1 and -3 gives -3, so after reading message the mask equals
                    // -3.
                    name = name and -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"status":"ok"} leaves name at -1, so the defaults constructor gets mask -1 and
        // fills message with its default, null.
        return if(name == -3) {
            // All parameters with defaults are set, invoke the constructor directly
            VelnoTroOrderResponseData(stringValue0 ?: throw Util.missingProperty("status", "status", reader),
                stringValueOrNull1)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<VelnoTroOrderResponseData>? = this.constructorRef
            if(localConstructor == null) {
                localConstructor = VelnoTroOrderResponseData::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            localConstructor.newInstance(stringValue0 ?: throw Util.missingProperty("status",
                    "status", reader), stringValueOrNull1, name, null)
        }
    }

    override fun toJson(writer: JsonWriter, `value`: VelnoTroOrderResponseData?) {
        if(`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, `value`.status)
        writer.name("message")
        messageAdapter.toJson(writer, `value`.message)
        writer.endObject()
    }

    public override fun toString(): String = ListHashHelper.buildString(50,
            "GeneratedJsonAdapter(VelnoTroOrderResponseData)")
}
