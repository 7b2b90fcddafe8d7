/*
 * Reads and writes SolleVelSection.OldRecommendations as a JSON object with the required keys id,
 * type and container. Child adapters for Int, String and the wildcard CompositeContainer type are
 * resolved from the Moshi instance once, in the constructor. fromJson fills nullable locals from
 * keys in any order and enforces presence after closing the object. toJson writes the three keys
 * back in a fixed order.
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

class SolleVelSection_OldRecommendationsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SolleVelSection.OldRecommendations>() {
    /**
     * Positions here are the indices selectName returns, so the branches in fromJson must keep
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "container")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Types.subtypeOf(Any) builds the wildcard type argument so that the lookup matches the
     * declared CompositeContainer<*>. Whatever adapter Moshi holds for that type reads and writes
     * the container.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)),
        emptySet(),
        "container"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SolleVelSection.OldRecommendations {
        var id: Int? = null
        var type: String? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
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
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                result == 2 -> {
                    // A null from the container adapter, including a JSON null, throws instead of
                    // leaving container unset.
                    container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container", reader)
                }
            }
        }
        reader.endObject()
        // Fields are checked in declaration order after the whole object has been consumed, so
        // {"type":"x"} fails on id, not on type.
        return SolleVelSection.OldRecommendations(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, data: SolleVelSection.OldRecommendations?) {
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

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(")
        append("SolleVelSection.OldRecommendations")
        append(')')
    }
}
