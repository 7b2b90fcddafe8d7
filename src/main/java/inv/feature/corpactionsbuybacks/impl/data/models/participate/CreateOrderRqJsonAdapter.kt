/*
 * Converts CreateOrderRq to and from JSON, reading the three string fields through one shared
 * String adapter and the nested order through the VelnoTroOrderRq adapter. fromJson collects each
 * key into a nullable local as it arrives, in any order, and checks all four only after endObject.
 * toJson writes the four keys in a fixed sequence, with the order object nested under its JSON
 * key.
 */
package inv.feature.corpactionsbuybacks.impl.data.models.participate

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CreateOrderRqJsonAdapter(moshi: Moshi) : JsonAdapter<CreateOrderRq>() {

    /**
     * Index 3, melteNorBidsOrder, feeds the order property; positions must match the branch
     * numbers below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("rqUid", "rqTm", "simpleSignature", "melteNorBidsOrder")

    /**
     * One String adapter serves rqUid, rqTm and simpleSignature, since they share the type and
     * carry no qualifier annotations; the name passed is only the first of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rqUid")
    /**
     * Requested under the Kotlin name order, while the JSON key is melteNorBidsOrder.
     */
    private val orderAdapter: JsonAdapter<VelnoTroOrderRq> =
        moshi.adapter(VelnoTroOrderRq::class.java, emptySet(), "order")

    override fun fromJson(reader: JsonReader): CreateOrderRq {
        reader.beginObject()
        var rqUid: String? = null
        var rqTm: String? = null
        var simpleSignature: String? = null
        var order: VelnoTroOrderRq? = null
        // Keys may come in any order, a repeated key overwrites the earlier value, and any
        // unlisted key is skipped together with its value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rqUid = stringAdapter.fromJson(reader)
                    if (rqUid == null) throw Util.unexpectedNull("rqUid", "rqUid", reader)
                }
                1 -> {
                    rqTm = stringAdapter.fromJson(reader)
                    if (rqTm == null) throw Util.unexpectedNull("rqTm", "rqTm", reader)
                }
                2 -> {
                    simpleSignature = stringAdapter.fromJson(reader)
                    if (simpleSignature == null) {
                        throw Util.unexpectedNull("simpleSignature", "simpleSignature", reader)
                    }
                }
                3 -> {
                    order = orderAdapter.fromJson(reader)
                    // Errors name both the Kotlin property, order, and the JSON key,
                    // melteNorBidsOrder, so either can be traced.
                    if (order == null) throw Util.unexpectedNull("order", "melteNorBidsOrder", reader)
                }
            }
        }
        reader.endObject()
        // Absence is checked in declaration order, so a body missing both rqTm and
        // melteNorBidsOrder reports rqTm first.
        if (rqUid == null) throw Util.missingProperty("rqUid", "rqUid", reader)
        if (rqTm == null) throw Util.missingProperty("rqTm", "rqTm", reader)
        if (simpleSignature == null) throw Util.missingProperty("simpleSignature", "simpleSignature", reader)
        if (order == null) throw Util.missingProperty("order", "melteNorBidsOrder", reader)
        return CreateOrderRq(rqUid, rqTm, simpleSignature, order)
    }

    override fun toJson(writer: JsonWriter, value: CreateOrderRq?) {
        // A null root is rejected before beginObject, so nothing partial reaches the writer.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Keys go out in the same order as options, producing
        // {"rqUid":…,"rqTm":…,"simpleSignature":…,"melteNorBidsOrder":{…}}.
        writer.beginObject()
        writer.name("rqUid")
        stringAdapter.toJson(writer, value.rqUid)
        writer.name("rqTm")
        stringAdapter.toJson(writer, value.rqTm)
        writer.name("simpleSignature")
        stringAdapter.toJson(writer, value.simpleSignature)
        writer.name("melteNorBidsOrder")
        orderAdapter.toJson(writer, value.order)
        writer.endObject()
    }

    /**
     * The first argument equals the label's length, 35 characters.
     */
    override fun toString(): String = ListHashHelper.buildString(35, "GeneratedJsonAdapter(CreateOrderRq)")
}
