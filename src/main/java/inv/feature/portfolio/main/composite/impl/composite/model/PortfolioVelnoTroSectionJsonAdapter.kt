/*
 * Converts PortfolioVelnoTroSection to and from JSON by giving each of its four keys to a field
 * adapter. id uses an Int adapter, type a String adapter, content the Data adapter and container a
 * CompositeContainer adapter. fromJson gathers values in locals and builds the section after the
 * object ends, so all four keys are required and none may be null. toJson writes the same four
 * keys and emits the data property under "content".
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class PortfolioVelnoTroSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PortfolioVelnoTroSection>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "type",
            "content",
            "container"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val dataAdapter: JsonAdapter<PortfolioVelnoTroSection.Data> =
        moshi.adapter(
            PortfolioVelnoTroSection.Data::class.java,
            emptySet(),
            "data"
        )

    /**
     * A star projection has no runtime Type, so CompositeContainer<*> is expressed as
     * CompositeContainer<? extends Object> through subtypeOf(Any). The concrete container produced
     * depends on the adapter Moshi has for that type.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
        moshi.adapter(
            Types.newParameterizedType(
                CompositeContainer::class.java,
                Types.subtypeOf(Any::class.java)
            ),
            emptySet(),
            "container"
        )

    override fun fromJson(reader: JsonReader): PortfolioVelnoTroSection {
        reader.beginObject()

        var id: Int? = null
        var type: String? = null
        var content: PortfolioVelnoTroSection.Data? = null
        var container: CompositeContainer<*>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)

                // Errors here name the property "data_" and the JSON key "content", so a message
                // about "data_" points back to the "content" key.
                2 -> content = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content", reader)

                3 -> container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens only after endObject. For example, {"id":1,"type":"x","content":{}}
        // with no container key throws missingProperty for container at this point.
        return PortfolioVelnoTroSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = content ?: throw Util.missingProperty("data_", "content", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PortfolioVelnoTroSection?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("content")
        // The Kotlin property is data but the JSON key stays "content", so the output of toJson
        // can be read back by fromJson.
        dataAdapter.toJson(writer, value_.data)

        writer.name("container")
        containerAdapter.toJson(writer, value_.container)

        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(49, "GeneratedJsonAdapter(PortfolioVelnoTroSection)")
}
