/*
 * Serializes FeedScreenRequest to JSON and parses it back with Moshi, using one child adapter per
 * field created in init. Parsing accepts keys in any order and ignores unknown ones. When a key
 * repeats, the last value wins. Only userTimeZone must be present and non-null. Writing always
 * emits all four keys, with requestFilters written under the name filters.
 */
package inv.feature.feed.composite.api.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.FeedOffset
import inv.feature.feed.composite.api.composite.model.RequestFilter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class FeedScreenRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<FeedScreenRequest>() {
    private val options: JsonReader.Options

    private val nullableFeedOffsetAdapter: JsonAdapter<FeedOffset?>

    private val nullableListOfRequestFilterAdapter: JsonAdapter<List<RequestFilter>?>

    private val nullableStringAdapter: JsonAdapter<String?>

    private val stringAdapter: JsonAdapter<String>

    init {
        // This order sets the indices 0 to 3 that the when in fromJson matches.
        this.options = JsonReader.Options.of("offset", "filters", "totalPublicationsReceived", "userTimeZone")
        this.nullableFeedOffsetAdapter = moshi.adapter(FeedOffset::class.java, emptySet(), "offset")
        this.nullableListOfRequestFilterAdapter =
                moshi.adapter(Types.newParameterizedType(List::class.java, RequestFilter::class.java), emptySet(), "requestFilters")
        // Both String adapters come from the same type but are kept in separate fields, so the
        // optional field and the required one are typed differently.
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(),
        "totalPublicationsReceived")
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "userTimeZone")
    }

    override fun fromJson(reader: JsonReader): FeedScreenRequest? {
        var offset: FeedOffset? = null
        var requestFilters: List<RequestFilter>? = null
        var totalPublicationsReceived: String? = null
        var userTimeZone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    offset = this.nullableFeedOffsetAdapter.fromJson(reader)
                }
                1 -> {
                    requestFilters = this.nullableListOfRequestFilterAdapter.fromJson(reader)
                }
                2 -> {
                    totalPublicationsReceived = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    // A JSON null for userTimeZone fails immediately through the check below, not
                    // at construction.
                    userTimeZone = this.stringAdapter.fromJson(reader)
                    if (userTimeZone == null) {
                        throw Util.unexpectedNull("userTimeZone", "userTimeZone", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must follow the constructor: offset,
        // requestFilters, totalPublicationsReceived, userTimeZone. A missing userTimeZone throws
        // missingProperty here.
        return FeedScreenRequest(offset, requestFilters, totalPublicationsReceived, userTimeZone ?: throw Util.missingProperty("userTimeZone", "userTimeZone", reader))
    }

    override fun toJson(writer: JsonWriter, value: FeedScreenRequest?) {
        // A null request is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        this.nullableFeedOffsetAdapter.toJson(writer, value.offset)
        writer.name("filters")
        this.nullableListOfRequestFilterAdapter.toJson(writer, value.requestFilters)
        writer.name("totalPublicationsReceived")
        this.nullableStringAdapter.toJson(writer, value.totalPublicationsReceived)
        writer.name("userTimeZone")
        this.stringAdapter.toJson(writer, value.userTimeZone)
        writer.endObject()
    }

    public override fun toString(): String {
        // Capacity 39 is the exact text length: 21 for the prefix, 17 for the class name and 1 for
        // the closing parenthesis.
        return buildString(39) { append("GeneratedJsonAdapter(FeedScreenRequest)") }
    }
}
