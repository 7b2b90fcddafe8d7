/*
 * Converts ArticlePreview objects to and from JSON objects with six keys, using one shared key
 * table and delegate adapters built from the supplied Moshi instance. Reading collects each key's
 * value into a local variable and builds the model only after the object closes, so every key is
 * required and must not be null. Writing emits all six keys in a fixed order.
 */
package inv.feature.tutorials.article.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ### [ArticlePreviewJsonAdapter]
 *  - Auto-generated adapter for [ArticlePreview] model
 */
internal class ArticlePreviewJsonAdapter(moshi: Moshi) : JsonAdapter<ArticlePreview>() {
    
    /** ### `JsonReader.Options` object containing all possible key values */
    private val options: JsonReader.Options = JsonReader.Options.of("contentId", "labels", "header", "publicationDate", "imageLinkLight", "imageLinkDark")
    /** ### `JsonAdapter` for property - [contentId] with type [Int]) */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "contentId")
    /** ### `JsonAdapter` for property - [labels] with type [List] [String]) */
    private val labelsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "labels")
    /** ### `JsonAdapter` for property - [header] with type [String]) */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "header")
    
    /**
     * Reads one JSON object. Each key is matched against options, and the index that selectName
     * returns picks which local to fill. If a key appears twice, its last value wins.
     */
    override fun fromJson(reader: JsonReader): ArticlePreview {
        var contentId: Int? = null
        var labels: List<String>? = null
        var header: String? = null
        var publicationDate: String? = null
        var imageLinkLight: String? = null
        var imageLinkDark: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with an explicit null value fails at once, before the
                    // rest of the object is read.
                    contentId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId", "contentId", reader)
                }
                1 -> labels = labelsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("labels", "labels", reader)
                // One string adapter serves header, publicationDate and both image links, because
                // all four are plain strings.
                2 -> header = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("header_", "header", reader)
                3 -> publicationDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publicationDate", "publicationDate", reader)
                4 -> imageLinkLight = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageLinkLight", "imageLinkLight", reader)
                5 -> imageLinkDark = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageLinkDark", "imageLinkDark", reader)
                -1 -> {
                    // When selectName returns -1, the unknown key is dropped together with its
                    // value, so extra fields in the payload do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key can only be detected here, after the closing brace has been consumed. Any
        // key that never appeared leaves its local null and raises a missing-property error that
        // names the JSON key.
        return ArticlePreview(contentId = contentId
            ?: throw Util.missingProperty("contentId", "contentId", reader), labels = labels
            ?: throw Util.missingProperty("labels", "labels", reader), header = header
            ?: throw Util.missingProperty("header_", "header", reader), publicationDate = publicationDate
            ?: throw Util.missingProperty("publicationDate", "publicationDate", reader), imageLinkLight = imageLinkLight
            ?: throw Util.missingProperty("imageLinkLight", "imageLinkLight", reader), imageLinkDark = imageLinkDark
            ?: throw Util.missingProperty("imageLinkDark", "imageLinkDark", reader))
    }
    
    /**
     * Writes all six keys every time, in the same order as options. A null model is rejected
     * rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ArticlePreview?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        intAdapter.toJson(writer, value_.contentId)
        writer.name("labels")
        labelsAdapter.toJson(writer, value_.labels)
        writer.name("header")
        stringAdapter.toJson(writer, value_.header)
        writer.name("publicationDate")
        stringAdapter.toJson(writer, value_.publicationDate)
        writer.name("imageLinkLight")
        stringAdapter.toJson(writer, value_.imageLinkLight)
        writer.name("imageLinkDark")
        stringAdapter.toJson(writer, value_.imageLinkDark)
        writer.endObject()
    }
    
    /**
     * The capacity of 36 matches the text exactly: 20 characters for GeneratedJsonAdapter, two
     * parentheses and 14 for ArticlePreview.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ArticlePreview")
        append(')')
    }
}
