/*
 * Maps PortfolioTutorialSection to and from a JSON object with keys id, type, content and
 * container, delegating content to the Data adapter and container to whatever Moshi provides for
 * CompositeContainer<*>. All delegates are looked up once in the constructor, so a missing
 * registration fails when the adapter is created. Reading tolerates any key order and ignores
 * unknown keys, but requires all four to be present and non-null before the section is built.
 * Writing uses the order declared in options.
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

class PortfolioTutorialSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PortfolioTutorialSection>() {
    /**
     * The indices 0 to 3 returned by selectName come from this order and must match the branches
     * in fromJson: content is 2 and container is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "content",
        "container",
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

    private val dataAdapter: JsonAdapter<PortfolioTutorialSection.Data> = moshi.adapter(
        PortfolioTutorialSection.Data::class.java,
        emptySet(),
        "data",
    )

    /**
     * CompositeContainer<? extends Object> is the Java type Moshi resolves for the star-projected
     * property, so the registered adapter must accept that form.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(
            CompositeContainer::class.java,
            Types.subtypeOf(Any::class.java),
        ),
        emptySet(),
        "container",
    )

    /**
     * Values are held in nullable locals until the loop ends, so the object can be assembled
     * regardless of key order. A JSON null throws unexpectedNull immediately, and a missing key
     * throws missingProperty after endObject. With two id entries, the later one wins. Input that
     * is not an object fails at beginObject.
     */
    override fun fromJson(reader: JsonReader): PortfolioTutorialSection? {
        reader.beginObject()
        var id: Int? = null
        var type: String? = null
        var data: PortfolioTutorialSection.Data? = null
        var container: CompositeContainer<*>? = null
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
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_",
                        "content",
                        reader,
                    )
                }
                3 -> {
                    container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "container",
                        "container",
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
        // Missing keys are checked in argument order, so if both type and container are absent,
        // the error reports type.
        return PortfolioTutorialSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data ?: throw Util.missingProperty("data_", "content", reader),
            container = container
                ?: throw Util.missingProperty("container", "container", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PortfolioTutorialSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written as id, type, content, container no matter how they were read, and keys
        // skipped while reading are not reproduced.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("content")
        dataAdapter.toJson(writer, value_.data)

        writer.name("container")
        containerAdapter.toJson(writer, value_.container)

        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(
        46,
        "GeneratedJsonAdapter(PortfolioTutorialSection)",
    )
}
