package inv.feature.corpactionsbuybacks.impl.data.models.participate

import a90.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import json.JsonUtil

/**
 * Reads and writes CreateOrderRq. All four fields are required and non-null; unknown keys are
 * passed over.
 */
class CreateOrderRqJsonAdapter(moshi: Moshi) : JsonAdapter<CreateOrderRq>() {

    /**
     * Index 3, melteNorBidsOrder, feeds the order property; positions must match the branch
     * numbers below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("rqUid", "rqTm", "simpleSignature", "melteNorBidsOrder")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rqUid")
    /**
     * Requested under the Kotlin name order, while the JSON key is melteNorBidsOrder.
     */
    private val orderAdapter: JsonAdapter<VelnoTroOrderRq> =
        moshi.adapter(VelnoTroOrderRq::class.java, emptySet(), "order")

    override fun fromJson(reader: JsonReader): CreateOrderRq {
        reader.b()
        var rqUid: String? = null
        var rqTm: String? = null
        var simpleSignature: String? = null
        var order: VelnoTroOrderRq? = null
        while (reader.hasNext()) {
            when (reader.A(options)) {
                -1 -> {
                    reader.C()
                    reader.j()
                }
                0 -> {
                    rqUid = stringAdapter.fromJson(reader)
                    if (rqUid == null) throw JsonUtil.unexpectedNull("rqUid", "rqUid", reader)
                }
                1 -> {
                    rqTm = stringAdapter.fromJson(reader)
                    if (rqTm == null) throw JsonUtil.unexpectedNull("rqTm", "rqTm", reader)
                }
                2 -> {
                    simpleSignature = stringAdapter.fromJson(reader)
                    if (simpleSignature == null) {
                        throw JsonUtil.unexpectedNull("simpleSignature", "simpleSignature", reader)
                    }
                }
                3 -> {
                    order = orderAdapter.fromJson(reader)
                    // Errors name both the Kotlin property, order, and the JSON key,
                    // melteNorBidsOrder, so either can be traced.
                    if (order == null) throw JsonUtil.unexpectedNull("order", "melteNorBidsOrder", reader)
                }
            }
        }
        reader.d()
        if (rqUid == null) throw JsonUtil.missingProperty("rqUid", "rqUid", reader)
        if (rqTm == null) throw JsonUtil.missingProperty("rqTm", "rqTm", reader)
        if (simpleSignature == null) throw JsonUtil.missingProperty("simpleSignature", "simpleSignature", reader)
        if (order == null) throw JsonUtil.missingProperty("order", "melteNorBidsOrder", reader)
        return CreateOrderRq(rqUid, rqTm, simpleSignature, order)
    }

    override fun toJson(writer: l_2, value: CreateOrderRq?) {
        // Writing a null value throws; wrap with nullSafe() to allow it.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.c()
        writer.u("rqUid")
        stringAdapter.toJson(writer, value.rqUid)
        writer.u("rqTm")
        stringAdapter.toJson(writer, value.rqTm)
        writer.u("simpleSignature")
        stringAdapter.toJson(writer, value.simpleSignature)
        writer.u("melteNorBidsOrder")
        orderAdapter.toJson(writer, value.order)
        writer.r()
    }

    /**
     * 35 is the length of the text that follows: 21 + 13 + 1.
     */
    override fun toString(): String = ListHashHelper.buildString(35, "GeneratedJsonAdapter(CreateOrderRq)")
}
