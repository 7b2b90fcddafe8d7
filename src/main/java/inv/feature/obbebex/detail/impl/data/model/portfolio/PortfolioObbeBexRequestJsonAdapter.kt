/*
 * Converts between JSON and PortfolioObbeBexRequest, whose two string properties have constructor
 * defaults. fromJson records in a bitmask which keys it read. When both were read, it calls the
 * ordinary constructor. Otherwise it calls the Kotlin defaults constructor, found by reflection
 * and cached in constructorRef, so omitted properties take their declared defaults. toJson writes
 * both keys every time.
 */
package inv.feature.obbebex.detail.impl.data.model.portfolio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper
import java.lang.reflect.Constructor

public class PortfolioObbeBexRequestJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    val options: JsonReader.Options = JsonReader.Options.of("number", "type")

    val stringAdapter: JsonAdapter<String>

    @Volatile
    var constructorRef: Constructor<PortfolioObbeBexRequest>? = null

    init {
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "number")
    }

    public override fun fromJson(reader: JsonReader): Any {
        reader.beginObject()
        var number: String? = null
        var type: String? = null
        // Each property read from JSON clears its bit; -4 means both were present.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    number = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                else -> {
                }
            }
        }

        reader.endObject()
        // Example: if only number is present, the mask is -1 and ~1 = -2, so this check fails and
        // the defaults constructor is used.
        if (mask == -4) {
            return PortfolioObbeBexRequest(number, type)
        } else {
            var localConstructor: Constructor<PortfolioObbeBexRequest>? = this.constructorRef
            if (localConstructor == null) {
                localConstructor = PortfolioObbeBexRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }

            // The mask goes into the defaults constructor's int parameter. Each bit still set
            // makes Kotlin use that parameter's default instead of the passed value, for example
            // bit 1 for type when the mask is -2. The final null fills the marker parameter.
            return localConstructor!!.newInstance(number, type, mask, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: Any?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            var request: PortfolioObbeBexRequest = value as PortfolioObbeBexRequest
            writer.beginObject()
            writer.name("number")
            stringAdapter.toJson(writer, request.number)
            writer.name("type")
            stringAdapter.toJson(writer, request.type)
            writer.endObject()
        }
    }

    public override fun toString(): String {
        return ListHashHelper.buildString(49, "GeneratedJsonAdapter(PortfolioObbeBexRequest)")
    }
}
