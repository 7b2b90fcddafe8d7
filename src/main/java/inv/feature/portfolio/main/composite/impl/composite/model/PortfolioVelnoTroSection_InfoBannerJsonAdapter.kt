package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import json.c_2
import util.ListHashHelper

/**
 * Reads a banner. Both id and text are required strings, and unknown keys are skipped.
 */
class PortfolioVelnoTroSection_InfoBannerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PortfolioVelnoTroSection.InfoBanner>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text")

    /**
     * One String adapter serves both id and text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): PortfolioVelnoTroSection.InfoBanner {
        reader.beginObject()

        var id: String? = null
        var text: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws during the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw c_2.n("id", "id", reader)

                1 -> text = stringAdapter.fromJson(reader) ?: throw c_2.n("text", "text", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is detected only here, after endObject, when the reader has already
        // consumed the object.
        return PortfolioVelnoTroSection.InfoBanner(
            id = id ?: throw c_2.h("id", "id", reader),
            text = text ?: throw c_2.h("text", "text", reader),
        )
    }

    override fun toJson(
        writer: l_2,
        value_: PortfolioVelnoTroSection.InfoBanner?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("id")
        stringAdapter.toJson(writer, value_.id)

        writer.u("text")
        stringAdapter.toJson(writer, value_.text)

        writer.r()
    }

    override fun toString(): String =
        ListHashHelper.describe(
            60,
            "GeneratedJsonAdapter(PortfolioVelnoTroSection.InfoBanner)"
        )
}
