/*
 * Reads and writes FavoritePublicationsScreenData with the keys title and pagination. fromJson
 * takes the keys in any order and skips unknown ones. title must be present and non-null, while
 * pagination may be missing or null. The object is built only after it is fully read. toJson
 * writes title then pagination.
 */
package inv.feature.feed.composite.api.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import inv.feature.feed.composite.api.composite.model.FavoritePublicationsPagination
import inv.feature.feed.composite.api.composite.model.Text

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class FavoritePublicationsScreenDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoritePublicationsScreenData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "pagination")

    private val titleAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "title")

    private val paginationAdapter: JsonAdapter<FavoritePublicationsPagination?> = moshi.adapter(FavoritePublicationsPagination::class.java, emptySet(), "pagination")

    override fun fromJson(reader: JsonReader): FavoritePublicationsScreenData? {
        var title: Text? = null
        var pagination: FavoritePublicationsPagination? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null title fails here rather than at construction, so the error points at
                // the title value.
                0 -> title = titleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                // pagination is optional, so null and a missing key both become null.
                1 -> pagination = paginationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no title key was read, construction throws a missing-property error naming title.
        return FavoritePublicationsScreenData(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            pagination = pagination
        )
    }

    override fun toJson(writer: JsonWriter, value_: FavoritePublicationsScreenData?) {

        // A null value is rejected; nullSafe is needed to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value_.pagination)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FavoritePublicationsScreenData)"
}
