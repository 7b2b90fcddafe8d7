package inv.feature.feed.composite.api.composite.model.screen

import a90.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.FeedOffset
import pg.JsonWriter
import json.JsonUtil

class ProviderScreenRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProviderScreenRequest>() {

    /**
     * The position of each name here is its branch number in fromJson, so reordering this list
     * without renumbering the branches sends values to the wrong fields.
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
        reader.b()

        // Locals start null, so a null after the loop means the name never appeared, and required
        // fields then fail with missingProperty.
        var longValue: Long? = null
        var offset: FeedOffset? = null

        var totalPublicationsReceived: String? = null
        var userTimeZone: String? = null

        while (reader.hasNext()) {
            when (reader.A(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.C()
                    reader.j()
                }

                // An explicit JSON null for a required field fails here with unexpectedNull,
                // before the missing check after the loop. A repeated name overwrites the earlier
                // value, and a later null throws even after a valid one.
                0 -> longValue = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "providerId", "providerId", reader
                )

                1 -> offset = nullableFeedOffsetAdapter.fromJson(reader)
                2 -> totalPublicationsReceived = nullableStringAdapter.fromJson(reader)
                3 -> userTimeZone = nullableStringAdapter1.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("userTimeZone", "userTimeZone", reader)
            }
        }
        reader.d()

        return ProviderScreenRequest(
            providerId = longValue ?: throw JsonUtil.missingProperty("providerId", "providerId", reader),
            offset = offset,
            totalPublicationsReceived = totalPublicationsReceived,
            userTimeZone = userTimeZone
                ?: throw JsonUtil.missingProperty("userTimeZone", "userTimeZone", reader),
        )
    }

    /**
     * A null value is rejected instead of written; callers that need null go through nullSafe, as
     * the message says.
     */
    override fun toJson(writer: JsonWriter, value: ProviderScreenRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        value.let { screen ->
            writer.u("providerId")
            longAdapter.toJson(writer, screen.providerId)
            writer.u("offset")
            nullableFeedOffsetAdapter.toJson(writer, screen.offset)
            writer.u("totalPublicationsReceived")
            nullableStringAdapter.toJson(writer, screen.totalPublicationsReceived)
            writer.u("userTimeZone")
            nullableStringAdapter1.toJson(writer, screen.userTimeZone)
        }
        writer.r()
    }

    /**
     * 43 is the length of the text: 21 for the prefix with its parenthesis, 21 for the class name,
     * 1 for the closing parenthesis.
     */
    override fun toString(): String =
        ListHashHelper.buildString(43, "GeneratedJsonAdapter(ProviderScreenRequest)")
}
