/*
 * Reads and writes ProviderScreenRequest as a JSON object, passing each field to an adapter looked
 * up from Moshi at construction. fromJson gathers keys in any order into locals and enforces the
 * required fields once the object closes. toJson emits all four keys in a fixed order. The options
 * list and the when branches share index positions, so both must change together.
 */
package inv.feature.feed.composite.api.composite.model.screen

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.FeedOffset
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ProviderScreenRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProviderScreenRequest>() {

    /**
     * A name's position here is its branch number in fromJson; inserting a name before "offset"
     * would move it off branch 1.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "providerId",
        "offset",
        "totalPublicationsReceived",
        "userTimeZone"
    )

    val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "providerId"
    )
    val nullableFeedOffsetAdapter: JsonAdapter<FeedOffset?> =
        moshi.adapter(FeedOffset::class.java, emptySet(), "offset")
    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "totalPublicationsReceived")
    val nullableStringAdapter1: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userTimeZone")

    override fun fromJson(reader: JsonReader): ProviderScreenRequest {
        reader.beginObject()

        // After the loop, null means the key was absent or, for a nullable field, explicitly null;
        // the two cases are not told apart.
        var longValue: Long? = null
        var offset: FeedOffset? = null

        var totalPublicationsReceived: String? = null
        var userTimeZone: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null here fails at once, separately from the missingProperty error below
                // for an absent key; a repeated key simply overwrites the earlier value.
                0 -> longValue = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "providerId", "providerId", reader
                )

                1 -> offset = nullableFeedOffsetAdapter.fromJson(reader)
                2 -> totalPublicationsReceived = nullableStringAdapter.fromJson(reader)
                3 -> userTimeZone = nullableStringAdapter1.fromJson(reader)
                    ?: throw Util.unexpectedNull("userTimeZone", "userTimeZone", reader)
            }
        }
        reader.endObject()

        // Required fields are checked only after endObject, so {"providerId":5} is read in full
        // and then fails on userTimeZone.
        return ProviderScreenRequest(
            providerId = longValue ?: throw Util.missingProperty("providerId", "providerId", reader),
            offset = offset,
            totalPublicationsReceived = totalPublicationsReceived,
            userTimeZone = userTimeZone
                ?: throw Util.missingProperty("userTimeZone", "userTimeZone", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ProviderScreenRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        value.let { screen ->
            writer.name("providerId")
            longAdapter.toJson(writer, screen.providerId)
            // Nullable fields are still named; whether a null pair reaches the output depends on
            // the writer's serializeNulls setting.
            writer.name("offset")
            nullableFeedOffsetAdapter.toJson(writer, screen.offset)
            writer.name("totalPublicationsReceived")
            nullableStringAdapter.toJson(writer, screen.totalPublicationsReceived)
            writer.name("userTimeZone")
            nullableStringAdapter1.toJson(writer, screen.userTimeZone)
        }
        writer.endObject()
    }

    /**
     * 43 matches the length of the label string.
     */
    override fun toString(): String =
        ListHashHelper.buildString(43, "GeneratedJsonAdapter(ProviderScreenRequest)")
}
