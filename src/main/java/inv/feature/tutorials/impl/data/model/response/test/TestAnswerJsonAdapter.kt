/*
 * Converts TestAnswer to and from a JSON object with the keys id and answerOptionText. fromJson
 * reads the object once, matches each key against a prebuilt options table, hands each value to
 * the int or string adapter that Moshi supplies, and skips keys it does not know. Both fields are
 * required. An explicit null fails at once, and an absent key fails only after the object closes.
 * toJson writes the two keys in a fixed order and throws on a null value.
 */
package inv.feature.tutorials.impl.data.model.response.test

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TestAnswerJsonAdapter(moshi: Moshi) : JsonAdapter<TestAnswer>() {
    /**
     * The key order here fixes the indexes that selectName returns: 0 for id, 1 for
     * answerOptionText, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "answerOptionText")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "answerOptionText")

    override fun fromJson(reader: JsonReader): TestAnswer {
        var id: Int? = null
        var answerOptionText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> answerOptionText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("answerOptionText", "answerOptionText",
                                reader)
                -1 -> {
                    // When no key matches, the name has not been read yet, so it is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TestAnswer(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                answerOptionText = answerOptionText ?: throw Util.missingProperty("answerOptionText", "answerOptionText", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TestAnswer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("answerOptionText")
        stringAdapter.toJson(writer, value.answerOptionText)
        writer.endObject()
    }

    /**
     * The builder capacity of 32 is the exact length of the result: 21 characters of prefix, 10 of
     * the type name and one closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TestAnswer").append(')') }
}
