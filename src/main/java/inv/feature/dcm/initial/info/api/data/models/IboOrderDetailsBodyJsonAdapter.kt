package inv.feature.dcm.initial.info.api.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import json.c_2

class IboOrderDetailsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<IboOrderDetailsBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bond")

    /**
     * Parsing of the nested object is left to whichever adapter moshi supplies for
     * IboOrderDetails.
     */
    private val bondAdapter: JsonAdapter<IboOrderDetails> =
        moshi.adapter(IboOrderDetails::class.java, emptySet(), "bond")

    override fun toString(): String = "GeneratedJsonAdapter(IboOrderDetailsBody)"

    override fun fromJson(reader: JsonReader): IboOrderDetailsBody {
        var bond: IboOrderDetails? = null
        reader.b()
        while (reader.hasNext()) {
            when (reader.A(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.C()
                    reader.j()
                }

                // An explicit null for "bond" is rejected here, while keys other than "bond" are
                // skipped.
                0 -> bond = bondAdapter.fromJson(reader) ?: throw c_2.n("bond", "bond", reader)
            }
        }
        reader.d()
        return IboOrderDetailsBody(
            bond = bond ?: throw c_2.h("bond", "bond", reader),
        )
    }

    override fun toJson(writer: l_2, value_: IboOrderDetailsBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("bond")
        bondAdapter.toJson(writer, value_.bond)
        writer.r()
    }
}
