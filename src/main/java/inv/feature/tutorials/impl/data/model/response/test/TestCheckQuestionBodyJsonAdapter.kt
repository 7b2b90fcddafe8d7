/*
 * Converts TestCheckQuestionBody to and from a JSON object with the keys answersFeedback and
 * correctAnswerOptions. Each parsed value is kept in a local variable until the object ends, then
 * both are checked and passed to the constructor. An explicit null fails as soon as its value is
 * read. A missing key fails after endObject. Unknown keys are read past and dropped. toJson writes
 * the feedback first and the list second.
 */
package inv.feature.tutorials.impl.data.model.response.test

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TestCheckQuestionBodyJsonAdapter(moshi: Moshi) : JsonAdapter<TestCheckQuestionBody>() {
    /**
     * Index 0 maps to answersFeedback and index 1 to correctAnswerOptions. Reordering these
     * strings would swap which branch handles which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("answersFeedback", "correctAnswerOptions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "answersFeedback")

    /**
     * Moshi resolves this list adapter per element through TestCheckQuestionItem's adapter, so
     * each item must be an object with an integer id.
     */
    private val listAdapter: JsonAdapter<List<TestCheckQuestionItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TestCheckQuestionItem::class.java), emptySet(), "correctAnswerOptions")

    override fun fromJson(reader: JsonReader): TestCheckQuestionBody {
        var answersFeedback: String? = null
        var correctAnswerOptions: List<TestCheckQuestionItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> answersFeedback = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("answersFeedback", "answersFeedback",
                                reader)
                // An empty JSON array passes and yields an empty list. Only a null list is
                // rejected.
                1 -> correctAnswerOptions = listAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("correctAnswerOptions", "correctAnswerOptions", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run only after the whole object has been read, so the error for a missing
        // key points at the object's end, not at a field.
        return TestCheckQuestionBody(
                answersFeedback = answersFeedback ?: throw Util.missingProperty("answersFeedback", "answersFeedback", reader),
                correctAnswerOptions = correctAnswerOptions ?: throw Util.missingProperty("correctAnswerOptions", "correctAnswerOptions",
                        reader)
        )
    }

    /**
     * Without nullSafe() a null value reaches this check and throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: TestCheckQuestionBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("answersFeedback")
        stringAdapter.toJson(writer, value.answersFeedback)
        writer.name("correctAnswerOptions")
        listAdapter.toJson(writer, value.correctAnswerOptions)
        writer.endObject()
    }

    /**
     * The capacity of 43 matches the result exactly: 21 for the prefix, 21 for
     * TestCheckQuestionBody and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TestCheckQuestionBody").append(')') }
}
