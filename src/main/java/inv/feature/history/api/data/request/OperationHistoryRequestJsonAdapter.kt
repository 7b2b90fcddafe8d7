/*
 * Converts OperationHistoryRequest to and from a JSON object that holds one "descriptors" array,
 * and hands each element to the list adapter Moshi supplies for OperationHistoryDescriptor. The
 * class has no defaulted parameters, so fromJson calls its constructor directly.
 */
package inv.feature.history.api.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class OperationHistoryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OperationHistoryRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("descriptors")
    private val descriptorsAdapter: JsonAdapter<List<OperationHistoryDescriptor>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OperationHistoryDescriptor::class.java), emptySet(),
                    "descriptors")

    override fun fromJson(reader: JsonReader): OperationHistoryRequest {
        reader.beginObject()
        var descriptors: List<OperationHistoryDescriptor>? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values; an explicit null for descriptors
            // throws unexpectedNull, and a missing key throws missingProperty when the object is
            // built.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> descriptors = descriptorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descriptors", "descriptors", reader)
            }
        }
        reader.endObject()
        return OperationHistoryRequest(descriptors ?: throw Util.missingProperty("descriptors", "descriptors", reader))
    }

    override fun toJson(writer: JsonWriter, value_: OperationHistoryRequest?) {
        // A null value throws unless the adapter is wrapped with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("descriptors")
        descriptorsAdapter.toJson(writer, value_.descriptors)
        writer.endObject()
    }

    /**
     * 45 is the character count of the text passed with it.
     */
    override fun toString(): String = ListHashHelper.buildString(45, "GeneratedJsonAdapter(OperationHistoryRequest)")
}
