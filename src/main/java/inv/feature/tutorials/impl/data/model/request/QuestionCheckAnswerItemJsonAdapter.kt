/*
 * Converts QuestionCheckAnswerItem to and from a JSON object holding a single integer "id".
 * Reading ignores unknown keys and fails when "id" is null or absent; writing refuses a null item.
 */
package inv.feature.tutorials.impl.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import util.ListHashHelper
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class QuestionCheckAnswerItemJsonAdapter(moshi : Moshi) : JsonAdapter<QuestionCheckAnswerItem>() {

    /**
     * selectName returns 0 for "id" and -1 for any other key.
     */
    private val options : JsonReader.Options = JsonReader.Options.of("id")

    private val intAdapter : JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    override fun fromJson(reader : JsonReader) : QuestionCheckAnswerItem {
        var id : Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"id":3,"extra":true} sets id to 3 and skips "extra" with its value.
            when (reader.selectName(options)) {
                -1    -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0     -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
            }
        }
        reader.endObject()
        // An object without "id", such as {}, throws here instead of producing an item.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        return QuestionCheckAnswerItem(id)
    }

    override fun toJson(writer : JsonWriter, value : QuestionCheckAnswerItem?) {
        // Nullable items must go through nullSafe(), which handles null before this method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString() : String {
        return ListHashHelper.buildString(45, "GeneratedJsonAdapter(QuestionCheckAnswerItem)")
    }
}
