/*
 * Serializes PortfolioStoriesSection to and from a JSON object with keys id, type, container and
 * content, the last holding the nested Data. Four delegates are resolved from Moshi when the
 * adapter is built: Int, String, CompositeContainer and Data. A type with no registered adapter
 * therefore fails at construction rather than on the first parse. fromJson gathers values in any
 * key order and constructs the section only after endObject. toJson emits the keys in the order
 * declared in options.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper

class PortfolioStoriesSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PortfolioStoriesSection>() {
    /**
     * selectName returns the index of a name in this list, and the when branches below depend on
     * it: container is 2 and content is 3 here. Reordering the list without renumbering the
     * branches would store values in the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "container",
        "content",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    /**
     * The star projection is expressed as CompositeContainer<? extends Object>, because Moshi
     * looks adapters up by Java type and needs the full parameterized form.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(
            CompositeContainer::class.java,
            Types.subtypeOf(Any::class.java),
        ),
        emptySet(),
        "container",
    )

    private val dataAdapter: JsonAdapter<PortfolioStoriesSection.Data> = moshi.adapter(
        PortfolioStoriesSection.Data::class.java,
        emptySet(),
        "data",
    )

    /**
     * For {"type":"x","id":7,"container":{...},"content":{...}}, the keys arrive as indices 1, 0,
     * 2, 3, and each value is stored in its local. The section is built after endObject. Dropping
     * any key throws missingProperty, and a JSON null value throws unexpectedNull at that key. A
     * repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): PortfolioStoriesSection? {
        // Fails unless the next token opens an object; a JSON null input needs the nullSafe()
        // wrapper.
        reader.beginObject()
        var id: Int? = null
        var type: String? = null
        var container: CompositeContainer<*>? = null
        var data: PortfolioStoriesSection.Data? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                }
                2 -> {
                    container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "container",
                        "container",
                        reader,
                    )
                }
                3 -> {
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_",
                        "content",
                        reader,
                    )
                }
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PortfolioStoriesSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            container = container
                ?: throw Util.missingProperty("container", "container", reader),
            data = data ?: throw Util.missingProperty("data_", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PortfolioStoriesSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed as id, type, container, content, independent of input order, and
        // unknown keys read earlier are not kept.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("container")
        containerAdapter.toJson(writer, value_.container)

        writer.name("content")
        dataAdapter.toJson(writer, value_.data)

        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(
        45,
        "GeneratedJsonAdapter(PortfolioStoriesSection)",
    )
}
