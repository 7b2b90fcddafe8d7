package inv.feature.feed.composite.api.composite.model.screen

import a90.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.JsonWriter
import json.JsonUtil

class PublicationScreenJsonAdapter(moshi: Moshi) : JsonAdapter<PublicationScreen>() {

    /**
     * Index 0 is type and 1 is data, matching the branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "data"
    )

    /**
     * Typed as nullable, so a JSON null for type reaches the elvis in fromJson and is reported as
     * unexpectedNull.
     */
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")
    val nullablePublicationScreenDataAdapter: JsonAdapter<PublicationScreenData?> =
        moshi.adapter(PublicationScreenData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): PublicationScreen {
        reader.b()

        var type: String? = null
        var data: PublicationScreenData? = null
        while (reader.hasNext()) {
            when (reader.A(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.C()
                    reader.j()
                }

                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("type", "type", reader)

                // data is optional: a null or absent value leaves it null without an error.
                1 -> data = nullablePublicationScreenDataAdapter.fromJson(reader)
            }
        }
        reader.d()

        return PublicationScreen(
            type = type ?: throw JsonUtil.missingProperty("type", "type", reader), data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: PublicationScreen?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        value.let { screen ->
            writer.u("type")
            stringAdapter.toJson(writer, screen.type)
            writer.u("data")
            nullablePublicationScreenDataAdapter.toJson(writer, screen.data)
        }
        writer.r()
    }

    /**
     * 39 is the text length: 21 for the prefix, 17 for PublicationScreen, 1 for the closing
     * parenthesis.
     */
    override fun toString(): String =
        ListHashHelper.buildString(39, "GeneratedJsonAdapter(PublicationScreen)")
}
