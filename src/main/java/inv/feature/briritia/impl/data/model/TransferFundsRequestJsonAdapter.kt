/*
 * Converts TransferFundsRequest to and from a JSON object with a single "operation" key, handing
 * the nested object to the TransferFundsOperation adapter obtained from Moshi.
 */
package inv.feature.briritia.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class TransferFundsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TransferFundsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("operation")
    /**
     * Moshi returns whichever adapter it holds for TransferFundsOperation, so the nested object's
     * defaults and errors follow that adapter's rules.
     */
    private val transferFundsOperationAdapter: JsonAdapter<TransferFundsOperation> = moshi.adapter<TransferFundsOperation>(TransferFundsOperation::class.java, emptySet(), "operation")

    override fun toString(): String = ListHashHelper.buildString(42, "GeneratedJsonAdapter(TransferFundsRequest)")

    /**
     * Other keys are skipped. A null operation throws at once, and an absent one throws after the
     * object closes, so a request without an operation is never built.
     */
    override fun fromJson(reader: JsonReader): TransferFundsRequest? {
        reader.beginObject()
        var operation: TransferFundsOperation? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    operation = transferFundsOperationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operation", "operation", reader)
                }
            }
        }
        reader.endObject()
        return TransferFundsRequest(operation ?: throw Util.missingProperty("operation", "operation", reader))
    }

    /**
     * A null value is refused with a hint to use nullSafe(); otherwise the object always carries
     * exactly the one operation key.
     */
    override fun toJson(writer: JsonWriter, value_: TransferFundsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("operation")
        transferFundsOperationAdapter.toJson(writer, value_.operation)
        writer.endObject()
    }
}
