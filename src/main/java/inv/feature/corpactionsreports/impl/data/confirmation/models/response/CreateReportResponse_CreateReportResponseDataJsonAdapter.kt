/*
 * Converts CreateReportResponseData to and from JSON with Moshi, delegating its single
 * orderDetails object to the details adapter obtained from the Moshi instance. The class has no
 * defaulted parameters, so fromJson needs no bit mask or reflection and calls the constructor
 * directly.
 */
package inv.feature.corpactionsreports.impl.data.confirmation.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class CreateReportResponse_CreateReportResponseDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateReportResponse.CreateReportResponseData>() {
    /**
     * Index 0 is orderDetails; every other key maps to -1 and is skipped together with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderDetails")

    private val detailsAdapter: JsonAdapter<CreateReportResponse.CreateReportResponseDataDetails> =
        moshi.adapter(
            CreateReportResponse.CreateReportResponseDataDetails::class.java,
            emptySet(),
            "orderDetails",
        )

    override fun toString(): String = "GeneratedJsonAdapter(CreateReportResponse.CreateReportResponseData)"

    override fun fromJson(reader: JsonReader): CreateReportResponse.CreateReportResponseData {
        var orderDetails: CreateReportResponse.CreateReportResponseDataDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails here, and a repeated key keeps only the last object
                    // read.
                    orderDetails =
                        detailsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("orderDetails", "orderDetails", reader)
                }
            }
        }
        reader.endObject()
        // Reached after the closing brace; an object without orderDetails, such as {}, throws
        // missingProperty.
        return CreateReportResponse.CreateReportResponseData(
            orderDetails ?: throw Util.missingProperty("orderDetails", "orderDetails", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreateReportResponse.CreateReportResponseData?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderDetails")
        // The nested object is written by the same details adapter that fromJson uses for reading.
        this.detailsAdapter.toJson(writer, value_.orderDetails)
        writer.endObject()
    }
}
