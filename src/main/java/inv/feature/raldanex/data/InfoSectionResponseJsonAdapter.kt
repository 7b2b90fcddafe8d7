package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2
import strings.ListHashHelper

internal class InfoSectionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoSectionResponse>() {

    /**
     * Order gives the selectName indices used by the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "infoBlocks",
        "title"
    )

    private val listOfInfoBlockResponseAdapter: JsonAdapter<List<InfoBlockResponse>> = moshi.adapter(
        n_2.d(List::class.java, InfoBlockResponse::class.java),
        emptySet(), "infoBlocks"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    override fun fromJson(reader: JsonReader): InfoSectionResponse {
        var infoBlocks: List<InfoBlockResponse>? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either key throws at once; an empty list is accepted.
                0 -> infoBlocks = listOfInfoBlockResponseAdapter.fromJson(reader) ?: throw c_2.n(
                    "infoBlocks", "infoBlocks", reader
                )
                1 -> title = stringAdapter.fromJson(reader) ?: throw c_2.n(
                    "title", "title", reader
                )
                -1 -> {
                    // Unknown keys are skipped so added fields do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here; no defaults constructor is needed because nothing
        // has a default.
        return InfoSectionResponse(
            infoBlocks = infoBlocks ?: throw c_2.h("infoBlocks", "infoBlocks", reader),
            title = title ?: throw c_2.h("title", "title", reader)
        )
    }

    override fun toJson(writer: l_2, value_: InfoSectionResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.c()
        writer.u("infoBlocks")
        listOfInfoBlockResponseAdapter.toJson(writer, value_.infoBlocks)
        writer.u("title")
        stringAdapter.toJson(writer, value_.title)
        writer.r()
    }

    /**
     * 41 is the character count of the literal passed with it.
     */
    override fun toString(): String = ListHashHelper.buildString(41, "GeneratedJsonAdapter(InfoSectionResponse)")
}
