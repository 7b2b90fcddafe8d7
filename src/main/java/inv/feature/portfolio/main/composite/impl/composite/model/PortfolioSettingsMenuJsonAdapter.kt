/*
 * Converts a PortfolioSettingsMenu to and from a JSON object with the keys id, type, content and
 * container, using Moshi. Each key has its own delegate adapter, fetched once from the Moshi
 * instance in the constructor and reused on every call. fromJson accepts the keys in any order,
 * skips unknown ones and builds the object only after the closing brace, once all four values are
 * known. toJson writes the same four keys in a fixed order. The JSON key content maps to the
 * constructor argument data.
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

class PortfolioSettingsMenuJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PortfolioSettingsMenu>() {
    /**
     * A name's position in this list is the index selectName returns, so the branches in fromJson
     * must follow the same order: 0 id, 1 type, 2 content, 3 container.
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

    private val dataAdapter: JsonAdapter<PortfolioExtrasMenuContent> = moshi.adapter(
        PortfolioExtrasMenuContent::class.java,
        emptySet(),
        "data",
    )

    /**
     * Types.subtypeOf(Any) forms CompositeContainer<? extends Object>, the Java view of the star
     * projection. Moshi must have an adapter for that parameterized type, or the constructor
     * throws.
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
     * Fields stay null until their key is seen, and a key given twice keeps its last value. An
     * explicit JSON null throws at once through unexpectedNull. A key that never appears throws
     * through missingProperty after the object closes, so a partial menu is never returned.
     */
    override fun fromJson(reader: JsonReader): PortfolioSettingsMenu? {
        // Input that is not an object, JSON null included, fails here; null input works only if
        // the adapter is wrapped with nullSafe().
        reader.beginObject()
        var id: Int? = null
        var type: String? = null
        var content: PortfolioExtrasMenuContent? = null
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
                    content = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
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
        return PortfolioSettingsMenu(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = content ?: throw Util.missingProperty("data_", "content", reader),
            container = container
                ?: throw Util.missingProperty("container", "container", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PortfolioSettingsMenu?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order fromJson read them in, so a round
        // trip may reorder keys and drops unknown ones.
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
        43,
        "GeneratedJsonAdapter(PortfolioSettingsMenu)",
    )
}
