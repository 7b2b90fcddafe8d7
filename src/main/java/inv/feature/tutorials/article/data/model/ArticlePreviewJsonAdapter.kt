package inv.feature.tutorials.article.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2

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
    private val labelsAdapter: JsonAdapter<List<String>> = moshi.adapter(n_2.d(List::class.java, String::class.java), emptySet(), "labels")
    /** ### `JsonAdapter` for property - [header] with type [String]) */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "header")
    
    /**
     * Every one of the six keys is required: a null from a property adapter throws at once, and a
     * key that never appears throws when the object is built.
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
            // Branch indexes follow the order of names in options, so reordering that list means
            // renumbering these branches.
            when (reader.selectName(options)) {
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one.
                    contentId = intAdapter.fromJson(reader) ?: throw c_2.n("contentId", "contentId", reader)
                }
                1 -> labels = labelsAdapter.fromJson(reader)
                    ?: throw c_2.n("labels", "labels", reader)
                2 -> header = stringAdapter.fromJson(reader)
                    ?: throw c_2.n("header_", "header", reader)
                3 -> publicationDate = stringAdapter.fromJson(reader)
                    ?: throw c_2.n("publicationDate", "publicationDate", reader)
                4 -> imageLinkLight = stringAdapter.fromJson(reader)
                    ?: throw c_2.n("imageLinkLight", "imageLinkLight", reader)
                5 -> imageLinkDark = stringAdapter.fromJson(reader)
                    ?: throw c_2.n("imageLinkDark", "imageLinkDark", reader)
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // payload do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nulls from the adapters were already rejected inside the loop, so a null local here
        // means its key never appeared.
        return ArticlePreview(contentId = contentId
            ?: throw c_2.h("contentId", "contentId", reader), labels = labels
            ?: throw c_2.h("labels", "labels", reader), header = header
            ?: throw c_2.h("header_", "header", reader), publicationDate = publicationDate
            ?: throw c_2.h("publicationDate", "publicationDate", reader), imageLinkLight = imageLinkLight
            ?: throw c_2.h("imageLinkLight", "imageLinkLight", reader), imageLinkDark = imageLinkDark
            ?: throw c_2.h("imageLinkDark", "imageLinkDark", reader))
    }
    
    override fun toJson(writer: l_2, value_: ArticlePreview?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        // All six keys are always written, in the same order as options.
        writer.u("contentId")
        intAdapter.toJson(writer, value_.contentId)
        writer.u("labels")
        labelsAdapter.toJson(writer, value_.labels)
        writer.u("header")
        stringAdapter.toJson(writer, value_.header)
        writer.u("publicationDate")
        stringAdapter.toJson(writer, value_.publicationDate)
        writer.u("imageLinkLight")
        stringAdapter.toJson(writer, value_.imageLinkLight)
        writer.u("imageLinkDark")
        stringAdapter.toJson(writer, value_.imageLinkDark)
        writer.r()
    }
    
    /**
     * Capacity 36 is the exact length of "GeneratedJsonAdapter(ArticlePreview)": 20 + 1 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ArticlePreview")
        append(')')
    }
}
