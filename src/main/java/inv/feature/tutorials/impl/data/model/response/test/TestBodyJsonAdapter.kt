/*
 * Converts TestBody to and from a JSON object holding contentId and questions. fromJson reads keys
 * in any order, stores each matched value in a local variable, and builds the object only after
 * endObject. Unknown keys are skipped. An explicit null or an absent key for either field throws,
 * so a TestBody is never built half-filled. toJson writes contentId and then questions, and throws
 * on null.
 */
package inv.feature.tutorials.impl.data.model.response.test

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<TestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contentId", "questions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "contentId")

    /**
     * The list type is built with Types.newParameterizedType so that Moshi returns a list adapter.
     * That adapter parses each element with the adapter Moshi holds for TestQuestion, so element
     * errors come from there.
     */
    private val questionsAdapter: JsonAdapter<List<TestQuestion>> = moshi.adapter(Types.newParameterizedType(List::class.java, TestQuestion::class.java), emptySet(), "questions")

    override fun fromJson(reader: JsonReader): TestBody {
        var contentId: Int? = null
        var questions: List<TestQuestion>? = null

        reader.beginObject()
        // A key that appears twice overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contentId = intAdapter.fromJson(reader)
                    contentId ?: throw Util.unexpectedNull("contentId", "contentId", reader)
                }
                1 -> questions = questionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("questions", "questions", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key never appeared, its variable is still null here and the matching elvis throws a
        // missing-property error that names the field.
        return TestBody(
                contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
                questions = questions ?: throw Util.missingProperty("questions", "questions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        intAdapter.toJson(writer, value.contentId)
        writer.name("questions")
        questionsAdapter.toJson(writer, value.questions)
        writer.endObject()
    }

    /**
     * The capacity of 30 is the exact result length: a 21-character prefix, 8 for TestBody and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("TestBody").append(')') }
}
