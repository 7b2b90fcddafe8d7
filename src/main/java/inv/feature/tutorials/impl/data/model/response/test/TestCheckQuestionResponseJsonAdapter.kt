/*
 * Converts TestCheckQuestionResponse to and from a JSON object whose only required key is body.
 * Parsing the nested object is left to the TestCheckQuestionBody adapter that Moshi returns, so
 * this class only finds the key, rejects null or absence, and ignores the rest. toJson wraps the
 * body's own output in an outer object.
 */
package inv.feature.tutorials.impl.data.model.response.test

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TestCheckQuestionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TestCheckQuestionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("body")

    /**
     * Any failure inside the nested object, such as a missing answersFeedback, is thrown by this
     * delegate while fromJson is still inside the loop.
     */
    private val bodyAdapter: JsonAdapter<TestCheckQuestionBody> = moshi.adapter(TestCheckQuestionBody::class.java, emptySet(), "body")

    override fun fromJson(reader: JsonReader): TestCheckQuestionResponse {
        var body: TestCheckQuestionBody? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    body = bodyAdapter.fromJson(reader)
                    body ?: throw Util.unexpectedNull("body", "body", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A response that lacks body fails here, after the outer object has been fully read.
        return TestCheckQuestionResponse(
                body = body ?: throw Util.missingProperty("body", "body", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TestCheckQuestionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        bodyAdapter.toJson(writer, value.body)
        writer.endObject()
    }

    /**
     * The capacity of 47 equals the result length: 21 for the prefix, 25 for
     * TestCheckQuestionResponse and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("TestCheckQuestionResponse").append(')') }
}
