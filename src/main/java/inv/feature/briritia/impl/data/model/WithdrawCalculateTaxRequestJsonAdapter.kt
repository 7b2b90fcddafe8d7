/*
 * Converts WithdrawCalculateTaxRequest to and from a JSON object with four keys, using Moshi
 * adapters that are built once in the constructor and reused on every call. fromJson matches each
 * key against the options table and passes the value to that field's adapter. It builds the object
 * only after the whole JSON object is read and every field is non-null. toJson writes the same
 * four keys back in a fixed order. All four fields are required, so there is no defaults mask or
 * reflective constructor here.
 */
package inv.feature.briritia.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.parser.adapter.DoubleConversion
import java.math.BigDecimal
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class WithdrawCalculateTaxRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WithdrawCalculateTaxRequest>() {
    /**
     * The position of each name here is the index selectName returns, so branches 0 to 3 in
     * fromJson must stay in this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(*arrayOf("sum", "currencyBrief", "agreementNumber", "agreementType"))

    /**
     * Passing the DoubleConversion qualifier makes Moshi pick the BigDecimal adapter registered
     * for that annotation rather than a plain one, and the same adapter writes sum back out.
     */
    private val sumAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java, setOf(
            DoubleConversion()
        ), "sum"
    )

    /**
     * Serves both currencyBrief and agreementNumber, since both are plain non-null Strings.
     */
    private val currencyBriefAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currencyBrief")
    private val agreementTypeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "agreementType")

    override fun toString(): String = ListHashHelper.buildString(49, "GeneratedJsonAdapter(WithdrawCalculateTaxRequest)")

    override fun fromJson(reader: JsonReader): WithdrawCalculateTaxRequest {
        reader.beginObject()
        var sum: BigDecimal? = null
        var currencyBrief: String? = null
        var agreementNumber: String? = null
        var agreementType: Int? = null
        // Keys may come in any order, and a repeated key overwrites the earlier value. For
        // {"sum":1.5,"x":0,...} the key "x" gets -1 and is skipped together with its value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sum = sumAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here with unexpectedNull, which is a
                    // different error from a key that never appears, handled after the loop.
                    if (sum == null) {
                        throw Util.unexpectedNull(
                            "sum", "sum",
                            reader
                        )
                    }
                }
                1 -> {
                    currencyBrief = currencyBriefAdapter.fromJson(reader)
                    if (currencyBrief == null) {
                        throw Util.unexpectedNull(
                            "currencyBrief", "currencyBrief",
                            reader
                        )
                    }
                }
                2 -> {
                    agreementNumber = currencyBriefAdapter.fromJson(reader)
                    if (agreementNumber == null) {
                        throw Util.unexpectedNull(
                            "agreementNumber", "agreementNumber",
                            reader
                        )
                    }
                }
                3 -> {
                    agreementType = agreementTypeAdapter.fromJson(reader)
                    if (agreementType == null) {
                        throw Util.unexpectedNull(
                            "agreementType", "agreementType",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Absent keys are checked in this order, so an object lacking both sum and agreementType
        // fails on sum.
        if (sum == null) {
            throw Util.missingProperty("sum", "sum", reader)
        } else if (currencyBrief == null) {
            throw Util.missingProperty("currencyBrief", "currencyBrief", reader)
        } else if (agreementNumber == null) {
            throw Util.missingProperty("agreementNumber", "agreementNumber", reader)
        } else if (agreementType != null) {
            return WithdrawCalculateTaxRequest(
                sum, currencyBrief, agreementNumber, agreementType.toInt()
            )
        } else {
            throw Util.missingProperty(
                "agreementType", "agreementType",
                reader
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WithdrawCalculateTaxRequest?) {
        // Only non-null values are accepted; nullable use needs the nullSafe wrapper named in the
        // message.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("sum")
        sumAdapter.toJson(writer, value_.sum)
        writer.name("currencyBrief")
        currencyBriefAdapter.toJson(writer, value_.currencyBrief)
        writer.name("agreementNumber")
        currencyBriefAdapter.toJson(writer, value_.agreementNumber)
        writer.name("agreementType")
        agreementTypeAdapter.toJson(writer, value_.agreementType)
        writer.endObject()
    }
}
