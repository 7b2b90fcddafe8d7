/*
 * Converts ArticleListResponse to and from JSON with every field optional. fromJson stores
 * whatever each known key yields and skips unknown keys; it never reports a missing or null value.
 * toJson writes all three keys back.
 */
package inv.feature.tutorials.article.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

// <generated>
internal class ArticleListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "errorMessage",
	"body")

    /**
     * Typed as nullable and shared by errorCode and errorMessage, so a JSON null string is kept as
     * null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
	"errorCode")

    private val bodyAdapter: JsonAdapter<ArticleListBody?> = moshi.adapter(ArticleListBody::class.java,
	emptySet(), "body")

    /**
     * Example: {} produces a response with errorCode, errorMessage and body all null, and
     * {"errorCode":"E1"} sets only errorCode. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ArticleListResponse {
        var errorCode: String? = null
        var errorMessage: String? = null
        var body: ArticleListBody? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> 
                    errorCode = stringAdapter.fromJson(reader)
                1 -> 
                    errorMessage = stringAdapter.fromJson(reader)
                2 -> 
                    body = bodyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleListResponse(errorCode=errorCode, errorMessage=errorMessage, body=body)
    }

    /**
     * A null response is rejected; null field values are passed to their adapters as they are.
     */
    override fun toJson(writer: JsonWriter, value: ArticleListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        stringAdapter.toJson(writer, value.errorCode)
        writer.name("errorMessage")
        stringAdapter.toJson(writer, value.errorMessage)
        writer.name("body")
        bodyAdapter.toJson(writer, value.body)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(41,
	"GeneratedJsonAdapter(ArticleListResponse)")
}
// </generated>
