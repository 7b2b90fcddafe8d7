/*
 * Converts ArticleResponse objects to and from a JSON object with errorCode, errorMessage and body
 * keys. Strings go through one shared string adapter, and the body goes through an ArticleBody
 * adapter obtained from the given Moshi. Unlike the preview adapter, no key here is required:
 * absent keys and JSON nulls both leave the matching field null.
 */
package inv.feature.tutorials.article.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

/**
 * ### [ArticleResponseJsonAdapter]
 *  - Auto-generated adapter for [ArticleResponse] model
 */
internal class ArticleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleResponse>() {
    
    /** ### `JsonReader.Options` object containing all possible key values */
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "errorMessage", "body")
    /** ### `JsonAdapter` for property - [errorCode] with type [String?]) */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "errorCode")
    /** ### `JsonAdapter` for property - [body] with type [ArticleBody?]) */
    private val bodyAdapter: JsonAdapter<ArticleBody> = moshi.adapter(ArticleBody::class.java, emptySet(), "body")
    
    /**
     * The index that selectName returns fills one local per key. Unknown keys are skipped along
     * with their values, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ArticleResponse {
        var errorCode: String? = null
        var errorMessage: String? = null
        var body: ArticleBody? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> errorCode = stringAdapter.fromJson(reader)
                1 -> errorMessage = stringAdapter.fromJson(reader)
                2 -> body = bodyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so errorMessage ends up in the property exposed as
        // message.
        return ArticleResponse(errorCode, errorMessage, body)
    }
    
    override fun toJson(writer: JsonWriter, value_: ArticleResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        stringAdapter.toJson(writer, value_.errorCode)
        writer.name("errorMessage")
        // The message property is written back under the errorMessage key, mirroring the read.
        stringAdapter.toJson(writer, value_.message)
        writer.name("body")
        bodyAdapter.toJson(writer, value_.body)
        writer.endObject()
    }
    
    /**
     * The capacity of 37 covers GeneratedJsonAdapter (20), two parentheses and ArticleResponse
     * (15).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ArticleResponse")
        append(')')
    }
}
