/*
 * Converts FeedScreen to and from a JSON object with the keys type and data, passing data to the
 * FeedScreenData adapter from Moshi. The type string is required. data may be absent and is then
 * null, and unknown keys are skipped.
 */
package inv.feature.feed.composite.api.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class FeedScreenJsonAdapter(moshi: Moshi) : JsonAdapter<FeedScreen>() {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    private val feedScreenDataAdapter: JsonAdapter<FeedScreenData>

    init {
        // Index 0 selects type and index 1 selects data in the when below.
        this.options = JsonReader.Options.of("type", "data")
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "type")
        this.feedScreenDataAdapter = moshi.adapter(FeedScreenData::class.java, emptySet(), "data")
    }

    override fun fromJson(reader: JsonReader): FeedScreen? {
        var type: String? = null
        var data: FeedScreenData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = this.stringAdapter.fromJson(reader)
                    // A present but null type fails here with unexpectedNull; a missing type fails
                    // later with missingProperty.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    // There is no null check here, so a JSON null and an absent key both leave
                    // data null.
                    data = this.feedScreenDataAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return FeedScreen(type = type ?: throw Util.missingProperty("type", "type", reader), data = data)
    }

    override fun toJson(writer: JsonWriter, value: FeedScreen?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("data")
        this.feedScreenDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * Capacity 32 matches the text: 21 for the prefix, 10 for FeedScreen and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(FeedScreen)") }
}
