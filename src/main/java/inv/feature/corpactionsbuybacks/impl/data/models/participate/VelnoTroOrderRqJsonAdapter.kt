/*
 * Converts VelnoTroOrderRq to and from JSON, routing eight string fields through one String
 * adapter, melteNorId through an int adapter and quantity through a long adapter. fromJson matches
 * each key against options by position and stores its value in a nullable local. Only after
 * endObject does it turn any local that is still null into a missing-property error, and only then
 * does it build the object. toJson writes all ten keys in the order of options and boxes the two
 * numeric values for their adapters.
 */
package inv.feature.corpactionsbuybacks.impl.data.models.participate

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * Reads and writes VelnoTroOrderRq field by field. Unknown keys are passed over, an explicit
 * null or an absent key for any field throws, and a repeated key keeps its last value.
 */
class VelnoTroOrderRqJsonAdapter(moshi: Moshi) : JsonAdapter<VelnoTroOrderRq>() {

    /**
     * Positions 0 to 9 must match the branch numbers in fromJson; inserting a key here without
     * renumbering the branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "simpleSignatureTime",
        "melteNorId",
        "isin",
        "reference",
        "participationPrice",
        "participationPriceCurrencyCode",
        "orderType",
        "agreementNumber",
        "accountNumber",
        "quantity"
    )

    /**
     * Shared by all eight String properties; the name passed is only the first of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "simpleSignatureTime")
    /**
     * Int::class.javaPrimitiveType is int.class for a Kotlin Int, so the !! does not throw;
     * Moshi's built-in int adapter reads through nextInt, which rejects a value such as 1.5 or
     * 3000000000.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "melteNorId")
    /**
     * quantity uses a 64-bit adapter, so a count above the Int limit, such as 3000000000, reads
     * without overflow.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "quantity")

    override fun fromJson(reader: JsonReader): VelnoTroOrderRq {
        reader.beginObject()
        // Each local starts null, so null after the loop means the key never appeared; a key that
        // is present with a null value has already thrown inside the loop.
        var signatureTime: String? = null
        var melteNorId: Int? = null
        var isin: String? = null
        var reference: String? = null
        var participationPrice: String? = null
        var participationPriceCurrencyCode: String? = null
        var orderType: String? = null
        var agreementNumber: String? = null
        var accountNumber: String? = null
        var quantity: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    signatureTime = stringAdapter.fromJson(reader)
                    if (signatureTime == null) throw Util.unexpectedNull("simpleSignatureTime", "simpleSignatureTime", reader)
                }
                1 -> {
                    melteNorId = intAdapter.fromJson(reader)
                    if (melteNorId == null) throw Util.unexpectedNull("melteNorId", "melteNorId", reader)
                }
                2 -> {
                    isin = stringAdapter.fromJson(reader)
                    if (isin == null) throw Util.unexpectedNull("isin", "isin", reader)
                }
                3 -> {
                    reference = stringAdapter.fromJson(reader)
                    if (reference == null) throw Util.unexpectedNull("reference", "reference", reader)
                }
                4 -> {
                    participationPrice = stringAdapter.fromJson(reader)
                    if (participationPrice == null) throw Util.unexpectedNull("participationPrice", "participationPrice", reader)
                }
                5 -> {
                    participationPriceCurrencyCode = stringAdapter.fromJson(reader)
                    if (participationPriceCurrencyCode == null) {
                        throw Util.unexpectedNull(
                            "participationPriceCurrencyCode",
                            "participationPriceCurrencyCode",
                            reader
                        )
                    }
                }
                6 -> {
                    orderType = stringAdapter.fromJson(reader)
                    if (orderType == null) throw Util.unexpectedNull("orderType", "orderType", reader)
                }
                7 -> {
                    agreementNumber = stringAdapter.fromJson(reader)
                    if (agreementNumber == null) throw Util.unexpectedNull("agreementNumber", "agreementNumber", reader)
                }
                8 -> {
                    accountNumber = stringAdapter.fromJson(reader)
                    if (accountNumber == null) throw Util.unexpectedNull("accountNumber", "accountNumber", reader)
                }
                9 -> {
                    quantity = longAdapter.fromJson(reader)
                    if (quantity == null) throw Util.unexpectedNull("quantity", "quantity", reader)
                }
            }
        }
        reader.endObject()
        // Absence is reported for the first missing field in declaration order, so with both isin
        // and quantity absent the error names isin.
        if (signatureTime == null) throw Util.missingProperty("simpleSignatureTime", "simpleSignatureTime", reader)
        if (melteNorId == null) throw Util.missingProperty("melteNorId", "melteNorId", reader)
        // Copies the checked value into a non-null Int so the constructor receives a primitive.
        val melteNorId1: Int = melteNorId
        if (isin == null) throw Util.missingProperty("isin", "isin", reader)
        if (reference == null) throw Util.missingProperty("reference", "reference", reader)
        if (participationPrice == null) throw Util.missingProperty("participationPrice", "participationPrice", reader)
        if (participationPriceCurrencyCode == null) {
            throw Util.missingProperty("participationPriceCurrencyCode", "participationPriceCurrencyCode", reader)
        }
        if (orderType == null) throw Util.missingProperty("orderType", "orderType", reader)
        if (agreementNumber == null) throw Util.missingProperty("agreementNumber", "agreementNumber", reader)
        if (accountNumber == null) throw Util.missingProperty("accountNumber", "accountNumber", reader)
        if (quantity == null) throw Util.missingProperty("quantity", "quantity", reader)
        // The same is done for quantity, so the constructor gets a non-null Long.
        val quantity1: Long = quantity
        return VelnoTroOrderRq(
            signatureTime,
            melteNorId1,
            isin,
            reference,
            participationPrice,
            participationPriceCurrencyCode,
            orderType,
            agreementNumber,
            accountNumber,
            quantity1
        )
    }

    override fun toJson(writer: JsonWriter, value: VelnoTroOrderRq?) {
        // A null root is rejected before beginObject, so no half-written object reaches the
        // writer.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("simpleSignatureTime")
        stringAdapter.toJson(writer, value.simpleSignatureTime)
        writer.name("melteNorId")
        // Integer.valueOf boxes the primitive for the JsonAdapter<Int>; an id of 42 is written as
        // the JSON number 42.
        intAdapter.toJson(writer, Integer.valueOf(value.melteNorId))
        writer.name("isin")
        stringAdapter.toJson(writer, value.isin)
        writer.name("reference")
        stringAdapter.toJson(writer, value.reference)
        writer.name("participationPrice")
        stringAdapter.toJson(writer, value.participationPrice)
        writer.name("participationPriceCurrencyCode")
        stringAdapter.toJson(writer, value.participationPriceCurrencyCode)
        writer.name("orderType")
        stringAdapter.toJson(writer, value.orderType)
        writer.name("agreementNumber")
        stringAdapter.toJson(writer, value.agreementNumber)
        writer.name("accountNumber")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("quantity")
        // quantity is boxed the same way and written as a JSON number rather than a string, unlike
        // participationPrice, which goes out as a string.
        longAdapter.toJson(writer, java.lang.Long.valueOf(value.quantity))
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(40, "GeneratedJsonAdapter(VelnoTroOrderRq)")
}
