/*
 * Serializes NoticesDto through two list adapters, one for each element type. fromJson accepts the
 * keys in any order and skips unknown ones. It requires "naufor" to be present and non-null, while
 * "esg" may be absent or null. toJson writes both keys in the order naufor, then esg.
 */
package inv.feature.instrument.data.impl.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

internal class NoticesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NoticesDto>() {
    private val options = JsonReader.Options.of("naufor", "esg")

    private val naufersAdapter: JsonAdapter<List<NauforDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, NauforDto::class.java),
        emptySet(),
        "naufors"
    )
    private val esgsAdapter: JsonAdapter<List<EsgPrincipleDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, EsgPrincipleDto::class.java),
        emptySet(),
        "esgs"
    )

    override fun fromJson(reader: JsonReader): NoticesDto {
        var naufors: List<NauforDto>? = null
        var esgs: List<EsgPrincipleDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Error messages carry both the Kotlin name naufors and the JSON key naufor.
                0 -> naufors = naufersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("naufors", "naufor", reader)
                // No null check is made here, so {"naufor":[],"esg":null} decodes to an empty
                // naufor list and a null esgs.
                1 -> esgs = esgsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing naufor throws missingProperty even if esg was read, because the check runs
        // only after the whole object has been consumed.
        return NoticesDto(
            naufors = naufors ?: throw Util.missingProperty("naufors", "naufor", reader),
            esgs = esgs
        )
    }

    @Suppress("NullableProblems")
    override fun toJson(writer: JsonWriter, value: NoticesDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("naufor")
        naufersAdapter.toJson(writer, value.naufors)
        writer.name("esg")
        esgsAdapter.toJson(writer, value.esgs)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(32, "GeneratedJsonAdapter(NoticesDto)")
}
