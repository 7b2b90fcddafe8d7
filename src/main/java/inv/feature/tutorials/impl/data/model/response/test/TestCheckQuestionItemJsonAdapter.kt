/*
 * Converts TestCheckQuestionItem to and from a one-key JSON object holding id. fromJson reads id
 * through Moshi's primitive int adapter and skips every other key. A null id, or an object without
 * one, throws instead of producing an item. toJson writes only the id and rejects a null value.
 */
package inv.feature.tutorials.impl.data.model.response.test

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TestCheckQuestionItemJsonAdapter(moshi: Moshi) : JsonAdapter<TestCheckQuestionItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    override fun fromJson(reader: JsonReader): TestCheckQuestionItem {
        var id: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // With one option, selectName yields only 0 or -1, so those two branches cover every
            // key.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an input of {} the loop never sets id, so this throws a missing-property error.
        return TestCheckQuestionItem(
                id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TestCheckQuestionItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * The capacity of 43 is the exact length: 21 prefix characters, 21 for TestCheckQuestionItem
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TestCheckQuestionItem").append(')') }
}
