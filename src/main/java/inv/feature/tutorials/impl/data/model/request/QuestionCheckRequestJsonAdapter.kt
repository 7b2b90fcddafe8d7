/*
 * Converts QuestionCheckRequest to and from a JSON object whose "answerOptions" is an array of
 * answer items. Elements are handled by whatever adapter Moshi resolves for
 * QuestionCheckAnswerItem. Reading skips unknown keys and fails on a null or missing array, while
 * writing rejects a null request.
 */
package inv.feature.tutorials.impl.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import util.ListHashHelper
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuestionCheckRequestJsonAdapter(moshi : Moshi) : JsonAdapter<QuestionCheckRequest>() {

    private val options : JsonReader.Options = JsonReader.Options.of("answerOptions")

    /**
     * The parameterized List<QuestionCheckAnswerItem> type is needed because a raw List class
     * would lose the element type and could not pick an element adapter.
     */
    private val listAdapter : JsonAdapter<List<QuestionCheckAnswerItem>> =
        moshi.adapter<List<QuestionCheckAnswerItem>>(
            Types.newParameterizedType(List::class.java, QuestionCheckAnswerItem::class.java), emptySet(), "answerOptions"
        )
    override fun fromJson(reader : JsonReader) : QuestionCheckRequest {
        var answerOptions : List<QuestionCheckAnswerItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"answerOptions":[{"id":1},{"id":2}],"v":0} yields two items with ids 1 and
            // 2, and "v" is skipped.
            when (reader.selectName(options)) {
                -1    -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0     -> {
                    answerOptions = listAdapter.fromJson(reader)
                    // An empty array is accepted and gives an empty list, but a JSON null throws
                    // here.
                    if (answerOptions == null) {
                        throw Util.unexpectedNull("answerOptions", "answerOptions", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A body with no "answerOptions" key throws, so a request always carries a list, even if
        // it is empty.
        if (answerOptions == null) {
            throw Util.missingProperty("answerOptions", "answerOptions", reader)
        }
        return QuestionCheckRequest(answerOptions)
    }

    override fun toJson(writer : JsonWriter, value : QuestionCheckRequest?) {
        // Null requests are rejected, so callers that may pass null must wrap the adapter in
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("answerOptions")
        listAdapter.toJson(writer, value.answerOptions)
        writer.endObject()
    }

    override fun toString() : String {
        return ListHashHelper.buildString(42, "GeneratedJsonAdapter(QuestionCheckRequest)")
    }
}
