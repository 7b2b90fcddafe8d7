package inv.feature.instrument.data.impl.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.JsonUtil
import text.ApiModule

internal class NauforDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NauforDto>() {
    /**
     * Branches 0 to 3 in fromJson follow this order. Reordering one side without the other swaps
     * fields.
     */
    private val options = JsonReader.Options.of("typeName", "mainType", "country", "title")

    /**
     * One adapter serves all four string fields; the name given is only the first field's.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "typeName")

    override fun fromJson(reader: JsonReader): NauforDto {
        var typeName: String? = null
        var mainType: String? = null
        var country: String? = null
        var title: String? = null
        reader.b()
        while (reader.hasNext()) {
            when (reader.A(options)) {
                -1 -> {
                    reader.C()
                    reader.j()
                }

                // Each field fails on an explicit JSON null. A repeated key keeps the last value.
                0 -> typeName = stringAdapter.fromJson(reader) ?: throw JsonUtil.n("typeName", "typeName", reader)
                1 -> mainType = stringAdapter.fromJson(reader) ?: throw JsonUtil.n("mainType", "mainType", reader)
                2 -> country = stringAdapter.fromJson(reader) ?: throw JsonUtil.n("country", "country", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw JsonUtil.n("title", "title", reader)
            }
        }
        reader.d()
        // An absent key also fails here. Keys are checked in field order, so only the first
        // missing one triggers the failure.
        return NauforDto(
            typeName = typeName ?: throw JsonUtil.h("typeName", "typeName", reader),
            mainType = mainType ?: throw JsonUtil.h("mainType", "mainType", reader),
            country = country ?: throw JsonUtil.h("country", "country", reader),
            title = title ?: throw JsonUtil.h("title", "title", reader)
        )
    }

    @Suppress("NullableProblems")
    override fun toJson(writer: JsonWriter, value: NauforDto?) {
        // Null values are refused; wrap the adapter to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("typeName")
        stringAdapter.toJson(writer, value.typeName)
        writer.u("mainType")
        stringAdapter.toJson(writer, value.mainType)
        writer.u("country")
        stringAdapter.toJson(writer, value.country)
        writer.u("title")
        stringAdapter.toJson(writer, value.title)
        writer.r()
    }

    override fun toString(): String = ApiModule.e(31, "GeneratedJsonAdapter(NauforDto)")
}
