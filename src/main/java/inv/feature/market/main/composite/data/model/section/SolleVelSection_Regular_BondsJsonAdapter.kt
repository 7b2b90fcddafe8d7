/*
 * Maps SolleVelSection.Regular.Bonds to and from a three-key JSON object holding an integer id, a
 * string type and a CompositeContainer. The options table and the three child adapters are built
 * once per adapter instance and reused on every call. Reading tolerates any key order and extra
 * keys, but rejects null or absent values. Writing reproduces the same three keys in id, type,
 * container order.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import x41.CompositeContainer

class SolleVelSection_Regular_BondsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SolleVelSection.Regular.Bonds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "container")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)),
        emptySet(),
        "container"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SolleVelSection.Regular.Bonds {
        var id: Int? = null
        var type: String? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one. Keys outside options,
            // such as "title", are skipped together with their values.
            val result = reader.selectName(options)
            when {
                result == -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                result == 0 -> {
                    // The Int adapter throws on values that are fractional or outside the Int
                    // range, such as 3000000000, before the null check is reached.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                result == 1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                result == 2 -> {
                    container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container", reader)
                }
            }
        }
        reader.endObject()
        return SolleVelSection.Regular.Bonds(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, data: SolleVelSection.Regular.Bonds?) {
        // Rejects a null model. Callers holding a nullable value need the nullSafe() wrapper named
        // in the message.
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, data.id)
        writer.name("type")
        stringAdapter.toJson(writer, data.type)
        writer.name("container")
        // The container is delegated wholesale, so its JSON shape is decided by the adapter Moshi
        // resolved for CompositeContainer<*>.
        containerAdapter.toJson(writer, data.container)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model type. The buildString argument is only an initial
     * capacity.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(")
        append("SolleVelSection.Regular.Bonds")
        append(')')
    }
}
