/*
 * Converts a WhatToBuySection to and from a JSON object with the fields id, type and container,
 * handing each field to an adapter obtained from Moshi. Reading accepts the fields in any order
 * and skips unknown names. It throws if any of the three is JSON null or is absent. Writing emits
 * all three fields in a fixed order.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import composite.CompositeContainer

class WhatToBuySectionJsonAdapter(moshi: Moshi) : JsonAdapter<WhatToBuySection>() {

    /**
     * The order of these names sets the index that selectName returns, so it must match the 0, 1
     * and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "container")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Requested as CompositeContainer with a wildcard type argument, so a container with any
     * content type is read and written through this one adapter.
     */
    private val compositeContainerOfAsAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)), emptySet(), "container")

    override fun fromJson(reader: JsonReader): WhatToBuySection {
        reader.beginObject()
        var id: Int? = null
        var type: String? = null
        var container: CompositeContainer<*>? = null
        while (reader.hasNext()) {
            // For example, the key "container" selects 2, and a key not in the options selects -1.
            when (reader.selectName(this.options)) {
                0 -> id = (this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader))
                1 -> type = (this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader))
                2 -> container = (this.compositeContainerOfAsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container", reader))
                -1 -> {
                    // Both the unknown name and its whole value must be consumed so that the next
                    // hasNext and selectName start at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Absence is checked only after the object is fully read, so a duplicate key simply keeps
        // its last value.
        var idValue: Int = (id ?: throw Util.missingProperty("id", "id", reader))
        var typeValue: String = (type ?: throw Util.missingProperty("type", "type", reader))
        var containerValue: CompositeContainer<*> = (container ?: throw Util.missingProperty("container", "container", reader))
        var section = WhatToBuySection(idValue, typeValue, containerValue)
        return section
    }

    override fun toJson(writer: JsonWriter, value: WhatToBuySection?) {
        // Null is rejected here rather than written as JSON null; callers that need nullable
        // values must wrap this adapter with nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("container")
        this.compositeContainerOfAsAdapter.toJson(writer, value.container)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(WhatToBuySection)") }
}
