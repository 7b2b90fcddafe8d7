/*
 * Converts between JSON and ObbeBexDetailResponse, which holds one required boolean and three
 * optional nested objects. The constructor gets one adapter per field from the supplied Moshi up
 * front. fromJson and toJson then hand each key's value to that field's adapter. Reading matches
 * each key by its index in options, so keys may come in any order and unknown keys are skipped.
 * Writing always emits all four keys in a fixed order.
 */
package inv.feature.obbebex.detail.impl.data.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

public class ObbeBexDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    /**
     * The order of these names sets the indexes that selectName returns and that fromJson's
     * branches match, so 0 is success and 3 is error.
     */
    val options: JsonReader.Options = JsonReader.Options.of("success", "connectResponse", "schedulerResponse", "error")

    val booleanAdapter: JsonAdapter<Boolean>

    val agreementsBodyResponseAdapter: JsonAdapter<ObbeBexAgreementsBodyResponse>

    val detailBodyResponseAdapter: JsonAdapter<ObbeBexDetailBodyResponse>

    val detailErrorResponseAdapter: JsonAdapter<ObbeBexDetailErrorResponse>

    init {
        booleanAdapter = moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "success")
        agreementsBodyResponseAdapter = moshi.adapter(ObbeBexAgreementsBodyResponse::class.java, emptySet(), "connectResponse")
        detailBodyResponseAdapter = moshi.adapter(ObbeBexDetailBodyResponse::class.java, emptySet(), "schedulerResponse")
        detailErrorResponseAdapter = moshi.adapter(ObbeBexDetailErrorResponse::class.java, emptySet(), "error")
    }

    /**
     * Returns an ObbeBexDetailResponse. A repeated key keeps its last value, and the three nested
     * fields stay null when their keys are absent.
     */
    public override fun fromJson(reader: JsonReader): Any {
        reader.beginObject()
        var success: Boolean? = null
        var connectResponse: ObbeBexAgreementsBodyResponse? = null
        var schedulerResponse: ObbeBexDetailBodyResponse? = null
        var error: ObbeBexDetailErrorResponse? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    success = booleanAdapter.fromJson(reader)
                    // An explicit JSON null for success fails here, while a missing success key
                    // fails only after the loop, so the two cases raise different errors.
                    if (success == null) {
                        throw Util.unexpectedNull("success", "success", reader)
                    }
                }
                1 -> connectResponse = agreementsBodyResponseAdapter.fromJson(reader)
                2 -> schedulerResponse = detailBodyResponseAdapter.fromJson(reader)
                3 -> error = detailErrorResponseAdapter.fromJson(reader)
                else -> {
                }
            }
        }

        reader.endObject()
        if (success == null) {
            throw Util.missingProperty("success", "success", reader)
        }
        return ObbeBexDetailResponse(success, connectResponse, schedulerResponse, error)
    }

    /**
     * A non-null value that is not an ObbeBexDetailResponse fails the cast with a
     * ClassCastException.
     */
    public override fun toJson(writer: JsonWriter, value: Any?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            var response: ObbeBexDetailResponse = value as ObbeBexDetailResponse
            writer.beginObject()
            writer.name("success")
            booleanAdapter.toJson(writer, response.success)
            writer.name("connectResponse")
            agreementsBodyResponseAdapter.toJson(writer, response.connectResponse)
            writer.name("schedulerResponse")
            detailBodyResponseAdapter.toJson(writer, response.schedulerResponse)
            writer.name("error")
            detailErrorResponseAdapter.toJson(writer, response.error)
            writer.endObject()
        }
    }

    /**
     * Builds the adapter's description through ListHashHelper.buildString from the number and
     * label passed in.
     */
    public override fun toString(): String {
        return ListHashHelper.buildString(47, "GeneratedJsonAdapter(ObbeBexDetailResponse)")
    }
}
