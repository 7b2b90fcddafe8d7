/*
 * Handles JSON for SolleVelSection.Thematic, an object with an integer id, a string type and a
 * CompositeContainer. Field adapters are looked up from Moshi when the adapter is constructed, so
 * each lookup's cost and any missing-adapter error occur once, up front. fromJson reads members in
 * any order into nullable slots and then constructs the model. toJson writes the fields in
 * declaration order.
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

class SolleVelSection_ThematicJsonAdapter(moshi: Moshi) :
    JsonAdapter<SolleVelSection.Thematic>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "container")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * The same wildcard CompositeContainer adapter is used for reading and writing, so both
     * directions follow whatever Moshi registered for that type.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)),
        emptySet(),
        "container"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SolleVelSection.Thematic {
        var id: Int? = null
        var type: String? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped name and value, so
            // {"id":2,"type":"t","container":{…},"extra":0} still builds a Thematic. The branches
            // cover exactly -1, 0, 1 and 2.
            val result = reader.selectName(options)
            when {
                result == -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                result == 0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                result == 1 -> {
                    // A JSON null for type throws here. An empty string is accepted and stored as
                    // is.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                result == 2 -> {
                    container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container", reader)
                }
            }
        }
        // endObject must follow the loop to consume the closing brace; the presence checks run
        // only after it.
        reader.endObject()
        return SolleVelSection.Thematic(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, data: SolleVelSection.Thematic?) {
        // Null is refused with a NullPointerException rather than written as JSON null.
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, data.id)
        writer.name("type")
        stringAdapter.toJson(writer, data.type)
        writer.name("container")
        containerAdapter.toJson(writer, data.container)
        writer.endObject()
    }

    /**
     * Produces a fixed debug label; the buildString argument only presizes the buffer.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(")
        append("SolleVelSection.Thematic")
        append(')')
    }
}
