package inv.feature.melmero.impl.data.api.dto.screens

import a90.ListHashHelper
import com.squareup.moshi.Moshi
import pg.l_2
import json.c_2

class OrderTypeScreenJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<OrderTypeScreen>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("type")

    private val typeAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): OrderTypeScreen {
        var type: String? = null
        reader.b()

        while (reader.hasNext()) {
            // Only index 0 ("type") is read. Every other index goes through this branch.
            if (reader.A(options) != 0) {
                reader.C()
                reader.j()
            } else {
                type = typeAdapter.fromJson(reader) ?: throw c_2.n("type", "type", reader)
            }
        }
        reader.d()

        // A missing type throws after the object is read.
        return OrderTypeScreen(type = type ?: throw c_2.h("type", "type", reader))
    }

    override fun toJson(writer: l_2, value: OrderTypeScreen?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.c()
            writer.u("type")
            typeAdapter.toJson(writer, value.type)
            writer.r()
        }
    }

    override fun toString(): String {
        // 37 is the length of the literal. Keep the two in step if the text changes.
        return ListHashHelper.buildString(37, "GeneratedJsonAdapter(OrderTypeScreen)")
    }
}
