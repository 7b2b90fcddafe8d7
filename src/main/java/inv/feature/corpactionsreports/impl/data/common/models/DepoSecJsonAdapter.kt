package inv.feature.corpactionsreports.impl.data.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import helpers.ListHashHelper
import jsonbinding.JsonWriter
import json.JsonUtil

class DepoSecJsonAdapter(moshi: Moshi) : JsonAdapter<DepoSec>() {

    /**
     * These indexes (type is 0, number is 1) must match the branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("type", "number")

    /**
     * A single String adapter serves both fields.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): DepoSec {
        var type: String? = null
        var number: String? = null
        reader.b()
        while (reader.hasNext()) {
            when (reader.A(options)) {
                -1 -> {
                    // A key outside options is not stored in either field and does not fail
                    // parsing.
                    reader.C()
                    reader.j()
                }
                // An explicit null fails here with unexpectedNull; a missing key fails later with
                // missingProperty.
                0 -> type = (stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("type", "type", reader))
                1 -> number = (stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("number", "number", reader))
            }
        }
        reader.d()
        return DepoSec(
            type = type ?: throw JsonUtil.missingProperty("type", "type", reader),
            number = number ?: throw JsonUtil.missingProperty("number", "number", reader),
        )
    }

    override fun toString(): String = ListHashHelper.withCapacity(29, "GeneratedJsonAdapter(DepoSec)")

    override fun toJson(writer: JsonWriter, value_: DepoSec?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("type")
        stringAdapter.toJson(writer, value_.type)
        writer.u("number")
        stringAdapter.toJson(writer, value_.number)
        writer.r()
    }
}
