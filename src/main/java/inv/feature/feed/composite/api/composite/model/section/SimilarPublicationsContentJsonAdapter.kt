/*
 * Reads and writes SimilarPublicationsContent as a JSON object whose one recognised key,
 * similarPublications, holds an array decoded through a list adapter from Moshi. fromJson scans
 * the object, skipping any other key, and then requires the list to have been seen. toJson writes
 * the list back under the same key.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class SimilarPublicationsContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SimilarPublicationsContent>() {
    private val _options: JsonReader.Options = JsonReader.Options.of(
        "similarPublications",
    )

    /**
     * Built from List and PublicationPreviewSectionContent so that Moshi supplies a list adapter
     * reading each element with that type's adapter. An empty JSON array gives an empty list.
     */
    private val _similarPublicationsAdapter: JsonAdapter<List<PublicationPreviewSectionContent>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PublicationPreviewSectionContent::class.java
        ),
        emptySet(),
        "similarPublications",
    )

    override fun fromJson(reader: JsonReader): SimilarPublicationsContent {
        var similarPublications: List<PublicationPreviewSectionContent>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is similarPublications. For -1 the unknown name is still pending, so it is
            // skipped along with its value. A repeated similarPublications key keeps only the last
            // list.
            when (reader.selectName(_options)) {
                0 -> {
                    similarPublications = _similarPublicationsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("similarPublications", "similarPublications", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object without the key, such as {}, is rejected here with a JsonDataException naming
        // similarPublications. An explicit null is already rejected inside the loop.
        return SimilarPublicationsContent(
            similarPublications = similarPublications ?: throw Util.missingProperty("similarPublications", "similarPublications", reader),
        )
    }

    /**
     * Only non-null values are written; a null input throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SimilarPublicationsContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("similarPublications")
        _similarPublicationsAdapter.toJson(writer, value_.similarPublications)
        writer.endObject()
    }

    // 48 is the length of the adapter description string
    override fun toString(): String = ListHashHelper.buildString(48 , "GeneratedJsonAdapter(SimilarPublicationsContent)")
}
