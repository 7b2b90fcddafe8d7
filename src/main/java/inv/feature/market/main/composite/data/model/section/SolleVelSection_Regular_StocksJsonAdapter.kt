/*
 * Parses and emits SolleVelSection.Regular.Stocks as a JSON object whose id, type and container
 * keys must all be present and non-null. The constructor resolves one adapter per field type from
 * Moshi, and fromJson and toJson share them. Reading scans the object once, dispatching on the key
 * index, then assembles the model. Writing opens an object, emits each name before its value, then
 * closes it.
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

class SolleVelSection_Regular_StocksJsonAdapter(moshi: Moshi) :
    JsonAdapter<SolleVelSection.Regular.Stocks>() {
    /**
     * selectName matches names against this prepared table instead of reading each name as a
     * string. A key spelled differently, such as "ID", is treated as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "container")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)),
        emptySet(),
        "container"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SolleVelSection.Regular.Stocks {
        var id: Int? = null
        var type: String? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The loop ends when hasNext reports no more members, so an empty object {} reaches
            // the presence checks with all three locals still null.
            val result = reader.selectName(options)
            when {
                result == -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                result == 0 -> {
                    // JSON null for id throws immediately here; a missing id is caught only later,
                    // in the constructor arguments.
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
        // Keyword arguments with elvis throws make each required value non-null before the Stocks
        // constructor runs. The first missing field in id, type, container order is the one
        // reported.
        return SolleVelSection.Regular.Stocks(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, data: SolleVelSection.Regular.Stocks?) {
        // This adapter never writes JSON null itself; writing a nullable Stocks requires wrapping
        // the adapter with nullSafe().
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, data.id)
        writer.name("type")
        stringAdapter.toJson(writer, data.type)
        writer.name("container")
        // The writer must already be inside the object opened above, because the container is
        // written as the value of the "container" name.
        containerAdapter.toJson(writer, data.container)
        writer.endObject()
    }

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(")
        append("SolleVelSection.Regular.Stocks")
        append(')')
    }
}
