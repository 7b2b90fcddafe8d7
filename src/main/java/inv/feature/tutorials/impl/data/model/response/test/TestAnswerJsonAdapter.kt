package inv.feature.tutorials.impl.data.model.response.test

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import json.c_2

class TestAnswerJsonAdapter(moshi: Moshi) : JsonAdapter<TestAnswer>() {
    /**
     * The position in this list is the index that selectName returns below: 0 is id, 1 is
     * answerOptionText.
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
                    // A JSON null for id throws here at once. A missing key is only reported after
                    // the object ends.
                    id ?: throw c_2.n("id", "id", reader)
                }
                1 -> answerOptionText = stringAdapter.fromJson(reader)
                        ?: throw c_2.n("answerOptionText", "answerOptionText",
                                reader)
                -1 -> {
                    // Unknown keys are skipped name and value together, so extra server fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run after endObject, so key order does not matter. If a key repeats,
        // the last value wins.
        return TestAnswer(
                id = id ?: throw c_2.h("id", "id", reader),
                answerOptionText = answerOptionText ?: throw c_2.h("answerOptionText", "answerOptionText", reader)
        )
    }

    override fun toJson(writer: l_2, value: TestAnswer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("id")
        intAdapter.toJson(writer, value.id)
        writer.u("answerOptionText")
        stringAdapter.toJson(writer, value.answerOptionText)
        writer.r()
    }

    /**
     * Capacity 32 is the exact output length: 21 characters for the prefix, 10 for the name and 1
     * for the closing paren.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TestAnswer").append(')') }
}
