/*
 * Converts NameValue to and from JSON objects with the members name and value. Both members are
 * optional, so a missing or null member leaves its property null. One ParametrizedComponent
 * adapter, taken from Moshi at construction, serves both members.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.json2.ParametrizedComponent
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

internal class NameValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NameValue>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "value"
    )

    /**
     * Shared by name and value because both have the same nullable type, and Moshi uses the name
     * label only in its error messages.
     */
    private val nullableParametrizedComponentAdapter: JsonAdapter<ParametrizedComponent?> =
        moshi.adapter(
            ParametrizedComponent::class.java, emptySet(), "name"
        )

    override fun fromJson(reader: JsonReader): NameValue {
        var name: ParametrizedComponent? = null
        var value: ParametrizedComponent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableParametrizedComponentAdapter.fromJson(reader)
                1 -> value = nullableParametrizedComponentAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an empty object gives a NameValue with both properties null.
        return NameValue(
            name = name,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: NameValue?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("name")
        nullableParametrizedComponentAdapter.toJson(writer, value_.name)
        writer.name("value")
        nullableParametrizedComponentAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * 31 equals the label's character count.
     */
    override fun toString(): String = ListHashHelper.buildString(31, "GeneratedJsonAdapter(NameValue)")
}
