/*
 * Converts CoursesResponse to and from JSON with Moshi, passing the body to the CoursesBody
 * adapter and both error fields to one nullable String adapter. Unlike the other adapters here,
 * fromJson requires no key: body, errorCode and errorMessage may each be missing or null, and an
 * empty object yields all three as null. toJson always names all three keys in a fixed order.
 */
package inv.feature.tutorials.impl.data.model.response.courses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class CoursesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoursesResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("body",
        "errorCode", "errorMessage")

    private val courseBodyAdapter: JsonAdapter<CoursesBody?> = moshi.adapter(
        CoursesBody::class.java, emptySet(), "body"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorCode")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CoursesResponse {
        var courseBody: CoursesBody? = null
        var errorCode: String? = null
        var errorMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                // A body that is present still goes through the CoursesBody rules, so a malformed
                // body throws even though body itself is optional.
                0 -> courseBody = courseBodyAdapter.fromJson(reader)
                1 -> errorCode = stringAdapter.fromJson(reader)
                2 -> errorMessage = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The positional arguments follow the constructor order: body, errorCode, errorMessage.
        return CoursesResponse(courseBody, errorCode, errorMessage)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CoursesResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("body")
        courseBodyAdapter.toJson(writer, value_.body)
        writer.name("errorCode")
        stringAdapter.toJson(writer, value_.errorCode)
        writer.name("errorMessage")
        stringAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(" + "CoursesResponse" + ")"
}
