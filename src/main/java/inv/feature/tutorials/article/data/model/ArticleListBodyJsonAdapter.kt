/*
 * Converts ArticleListBody to and from JSON. fromJson reads screenHeader with a string adapter and
 * the two lists with adapters built for List<String> and List<ArticlePreview>, keeping each in a
 * nullable local. It requires all three after the closing brace. toJson writes the same three keys
 * in order.
 */
package inv.feature.tutorials.article.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

// <generated>
internal class ArticleListBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleListBody>() {
    /**
     * Positions here give selectName's results 0 to 2, which the when branches in fromJson rely
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("screenHeader",
	"labels", "contentPreview")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	"screenHeader")

    /**
     * Built as a parameterized List of String so Moshi reads each element as a string.
     */
    private val labelsAdapter: JsonAdapter<List<String>> =
	moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "labels")

    /**
     * Elements come from the adapter Moshi resolves for ArticlePreview, looked up once here.
     */
    private val contentPreviewAdapter: JsonAdapter<List<ArticlePreview>> =
	moshi.adapter(Types.newParameterizedType(List::class.java, ArticlePreview::class.java), emptySet(),
	"contentPreview")

    /**
     * An empty list is accepted for labels or contentPreview; only an absent key or a JSON null
     * fails. Example: {"screenHeader":"S","labels":[],"contentPreview":[]} gives a body with two
     * empty lists.
     */
    override fun fromJson(reader: JsonReader): ArticleListBody {
        var screenHeader: String? = null
        var labels: List<String>? = null
        var contentPreview: List<ArticlePreview>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> 
                    screenHeader = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenHeader"
	, "screenHeader", reader)
                1 -> 
                    labels = labelsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels",
	"labels", reader)
                2 -> 
                    contentPreview = contentPreviewAdapter.fromJson(reader) ?:
	throw Util.unexpectedNull("contentPreview", "contentPreview", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported in the order screenHeader, labels, contentPreview.
        return ArticleListBody(screenHeader=screenHeader ?: throw Util.missingProperty("screenHeader",
	"screenHeader", reader), labels=labels ?: throw Util.missingProperty("labels", "labels", reader),
	contentPreview=contentPreview ?: throw Util.missingProperty("contentPreview", "contentPreview",
	reader))
    }

    /**
     * Rejects a null body; all three values are written, and none of them can be null.
     */
    override fun toJson(writer: JsonWriter, value: ArticleListBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("screenHeader")
        stringAdapter.toJson(writer, value.screenHeader)
        writer.name("labels")
        labelsAdapter.toJson(writer, value.labels)
        writer.name("contentPreview")
        contentPreviewAdapter.toJson(writer, value.contentPreview)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(37,
	"GeneratedJsonAdapter(ArticleListBody)")
}
// </generated>
