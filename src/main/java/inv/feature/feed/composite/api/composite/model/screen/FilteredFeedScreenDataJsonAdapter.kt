/*
 * Reads and writes FilteredFeedScreenData through Moshi, passing pagination and title to nullable
 * child adapters created once in init. Neither field is required and neither has a default.
 * Parsing therefore needs no null checks and no defaults mask, and an empty object gives both
 * fields null. Writing always emits both keys.
 */
package inv.feature.feed.composite.api.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.FeedPagination
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonWriter

internal class FilteredFeedScreenDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<FilteredFeedScreenData>() {
    private val options: JsonReader.Options

    private val nullableFeedPaginationAdapter: JsonAdapter<FeedPagination?>

    private val nullableTextAdapter: JsonAdapter<Text?>

    init {
        // Index 0 selects pagination and index 1 selects title in the when branches.
        this.options = JsonReader.Options.of("pagination", "title")
        this.nullableFeedPaginationAdapter = moshi.adapter(FeedPagination::class.java, emptySet(),
        "pagination")
        this.nullableTextAdapter = moshi.adapter(Text::class.java, emptySet(), "title")
    }

    override fun fromJson(reader: JsonReader): FilteredFeedScreenData? {
        var pagination: FeedPagination? = null
        var title: Text? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Skipping both the name and the value leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pagination = this.nullableFeedPaginationAdapter.fromJson(reader)
                }
                1 -> {
                    title = this.nullableTextAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Any result of the loop is a valid argument pair. With duplicate keys, the last value
        // read is kept.
        return FilteredFeedScreenData(pagination, title)
    }

    override fun toJson(writer: JsonWriter, value: FilteredFeedScreenData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        this.nullableFeedPaginationAdapter.toJson(writer, value.pagination)
        writer.name("title")
        this.nullableTextAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    public override fun toString(): String {
        // Capacity 44 is the text length: 21 for the prefix, 22 for the class name and 1 for the
        // closing parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(FilteredFeedScreenData)")
        }
    }
}
