/*
 * Reads and writes AudioContentItemSection as a JSON object with four required keys, handing each
 * value to a Moshi adapter that is obtained once in the constructor. fromJson collects values into
 * nullable locals in whatever order the keys arrive and ignores unknown keys. Only after endObject
 * does it check that every field appeared, so the object is constructed once all four are known.
 * toJson writes id, type, content and container in that fixed order.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AudioContentItemSectionJsonAdapter(moshi: Moshi) : JsonAdapter<AudioContentItemSection>() {

    /**
     * Indices 0 to 3 follow this order and must match the branches in fromJson; reordering the
     * list without the branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val contentAdapter: JsonAdapter<AudioContentItemContent> = moshi.adapter(AudioContentItemContent::class.java, emptySet(), "data")
    /**
     * The container is requested as CompositeContainer<? extends Object>, which matches the
     * star-projected property type.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(Types.newParameterizedType(
        CompositeContainer::class.java,
        Types.subtypeOf(Any::class.java)
    ), emptySet(), "container")


    override fun fromJson(reader: JsonReader): AudioContentItemSection? {
        reader.beginObject()
        var id: Int? = null
        var type: String? = null
        var data: AudioContentItemContent? = null
        var container: CompositeContainer<*>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    // Errors name the Kotlin property and the JSON key separately, because content
                    // in JSON becomes data in the class.
                    data = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content", reader)
                }
                3 -> {
                    container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in declaration order, so an object lacking both id and content reports id.
        id ?: throw Util.missingProperty("id", "id", reader)
        type ?: throw Util.missingProperty("type", "type", reader)
        data ?: throw Util.missingProperty("data_", "content", reader)
        container ?: throw Util.missingProperty("container", "container", reader)
        return AudioContentItemSection(id, type, data, container)
    }

    override fun toJson(writer: JsonWriter, value: AudioContentItemSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("content")
        contentAdapter.toJson(writer, value.data)
        writer.name("container")
        containerAdapter.toJson(writer, value.container)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AudioContentItemSection)"
}
