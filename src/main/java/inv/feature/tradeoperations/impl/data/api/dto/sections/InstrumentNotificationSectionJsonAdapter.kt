package inv.feature.tradeoperations.impl.data.api.dto.sections

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import pg.l_2
import pg.n_2
import json.c_2
import util.ListHashHelper

/**
 * All four properties are required. A missing one throws after the object is closed, and an
 * explicit null throws while it is read.
 */
public class InstrumentNotificationSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<InstrumentNotificationSection>() {
    /**
     * The order here fixes the indices selectName returns, so any reordering must be mirrored in
     * the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content",
            "container")

    /**
     * Uses the primitive Int adapter, matching the non-null id.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet<Annotation>(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet<Annotation>(), "type")

    private val dataAdapter: JsonAdapter<InstrumentNotificationSection.Data> =
        moshi.adapter(InstrumentNotificationSection.Data::class.java, emptySet<Annotation>(),
            "data")

    private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
        moshi.adapter(n_2.d(CompositeContainer::class.java, n_2.f(Any::class.java)),
            emptySet<Annotation>(), "container")

    public override fun fromJson(reader: JsonReader): InstrumentNotificationSection {
        var id: Int? = null
        var type: String? = null
        var content: InstrumentNotificationSection.Data? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = integerAdapter.fromJson(reader) ?: throw c_2.n("id", "id",
                        reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw c_2.n("type", "type",
                        reader)
                // Errors name the property "data_", though the JSON key is "content".
                2 -> content = dataAdapter.fromJson(reader) ?: throw c_2.n("data_",
                        "content", reader)
                3 -> container = containerAdapter.fromJson(reader) ?: throw c_2.n(
                        "container", "container", reader)
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InstrumentNotificationSection(
            id = id ?: throw c_2.h("id", "id", reader),
            type = type ?: throw c_2.h("type", "type", reader),
            content = content ?: throw c_2.h("data_", "content", reader),
            container = container ?: throw c_2.h("container", "container", reader)
        )
    }

    /**
     * Writes the properties in the same order as options. A null section throws instead of writing
     * JSON null.
     */
    public override fun toJson(writer: l_2, value_: InstrumentNotificationSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("id")
        integerAdapter.toJson(writer, value_.id)
        writer.u("type")
        stringAdapter.toJson(writer, value_.type)
        writer.u("content")
        dataAdapter.toJson(writer, value_.content)
        writer.u("container")
        containerAdapter.toJson(writer, value_.container)
        writer.r()
    }

    public override fun toString(): String = ListHashHelper
            .withCapacity(51, "GeneratedJsonAdapter(InstrumentNotificationSection)")
}
