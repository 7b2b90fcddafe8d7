package inv.feature.dcm.initial.info.api.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import json.c_2

class IboOrderDetailsErrorJsonAdapter(moshi: Moshi) : JsonAdapter<IboOrderDetailsError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "message")

    /**
     * A single String adapter serves all three fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String = "GeneratedJsonAdapter(IboOrderDetailsError)"

    override fun fromJson(reader: JsonReader): IboOrderDetailsError {
        var code: String? = null
        var title: String? = null
        var message: String? = null
        reader.b()
        while (reader.hasNext()) {
            when (reader.A(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.C()
                    reader.j()
                }

                // An explicit JSON null is rejected as soon as it is read. A repeated key
                // overwrites the earlier value.
                0 -> code = stringAdapter.fromJson(reader) ?: throw c_2.n("code", "code", reader)

                1 -> title = stringAdapter.fromJson(reader) ?: throw c_2.n("title", "title", reader)

                2 -> message = stringAdapter.fromJson(reader) ?: throw c_2.n("message", "message", reader)
            }
        }
        reader.d()
        // A missing field is reported only after the whole object has been read, and only the
        // first missing one in declaration order.
        return IboOrderDetailsError(
            code = code ?: throw c_2.h("code", "code", reader),
            title = title ?: throw c_2.h("title", "title", reader),
            message = message ?: throw c_2.h("message", "message", reader),
        )
    }

    override fun toJson(writer: l_2, value_: IboOrderDetailsError?) {
        // A null error object is refused here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("code")
        stringAdapter.toJson(writer, value_.code)
        writer.u("title")
        stringAdapter.toJson(writer, value_.title)
        writer.u("message")
        stringAdapter.toJson(writer, value_.message)
        writer.r()
    }
}
