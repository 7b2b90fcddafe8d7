package inv.feature.history.api.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2
import util.ListHashHelper

class OperationHistoryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OperationHistoryRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("descriptors")
    private val descriptorsAdapter: JsonAdapter<List<OperationHistoryDescriptor>> =
            moshi.adapter(n_2.d(List::class.java, OperationHistoryDescriptor::class.java), emptySet(),
                    "descriptors")

    override fun fromJson(reader: JsonReader): OperationHistoryRequest {
        reader.beginObject()
        var descriptors: List<OperationHistoryDescriptor>? = null
        while (reader.hasNext()) {
            // Keys other than "descriptors" are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null list is rejected with the field name.
                0 -> descriptors = descriptorsAdapter.fromJson(reader) ?: throw c_2.n("descriptors", "descriptors", reader)
            }
        }
        reader.endObject()
        // A missing "descriptors" key is rejected, since the property has no default. An empty
        // list passes.
        return OperationHistoryRequest(descriptors ?: throw c_2.h("descriptors", "descriptors", reader))
    }

    override fun toJson(writer: l_2, value_: OperationHistoryRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("descriptors")
        descriptorsAdapter.toJson(writer, value_.descriptors)
        writer.r()
    }

    override fun toString(): String = ListHashHelper.stringWithCapacity(45, "GeneratedJsonAdapter(OperationHistoryRequest)")
}
