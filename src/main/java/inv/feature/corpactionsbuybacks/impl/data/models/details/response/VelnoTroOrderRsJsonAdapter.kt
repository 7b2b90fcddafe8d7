package inv.feature.corpactionsbuybacks.impl.data.models.details.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import inv.feature.velnotro.api.data.models.VelnoTroPrice
import java.math.BigDecimal

class VelnoTroOrderRsJsonAdapter(moshi: Moshi) : JsonAdapter<VelnoTroOrderRs>() {
    val options: JsonReader.Options = JsonReader.Options.of("orderId", "melteNorId", "accId", "agreementNumber", "caDate", "orderQuantity", "ca", "cancellation", "time_happened", "general_status", "actualQuantity", "actualSum", "actualTax")
    val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(), "orderId")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "")
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "orderQuantity")
    val priceAdapter: JsonAdapter<VelnoTroPrice?> = moshi.adapter(VelnoTroPrice::class.java, emptySet(), "")
    val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "timeHappened")
    val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "actualQuantity")
    val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(), "actualSum")

    public override fun toString(): String {
        return "GeneratedJsonAdapter(VelnoTroOrderRs)"
    }

    public override fun toJson(writer: JsonWriter, value: VelnoTroOrderRs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("orderId")
            intAdapter.toJson(writer, value.orderId)
            writer.name("melteNorId")
            intAdapter.toJson(writer, value.melteNorId)
            writer.name("accId")
            stringAdapter.toJson(writer, value.accId)
            writer.name("agreementNumber")
            stringAdapter.toJson(writer, value.agreementNumber)
            writer.name("caDate")
            stringAdapter.toJson(writer, value.caDate)
            writer.name("orderQuantity")
            longAdapter.toJson(writer, value.orderQuantity)
            writer.name("ca")
            priceAdapter.toJson(writer, value.ca)
            writer.name("cancellation")
            priceAdapter.toJson(writer, value.cancellation)
            writer.name("time_happened")
            doubleAdapter.toJson(writer, value.timeHappened)
            writer.name("general_status")
            stringAdapter.toJson(writer, value.generalStatus)
            writer.name("actualQuantity")
            nullableLongAdapter.toJson(writer, value.actualQuantity)
            writer.name("actualSum")
            bigDecimalAdapter.toJson(writer, value.actualSum)
            writer.name("actualTax")
            bigDecimalAdapter.toJson(writer, value.actualTax)
            writer.endObject()
            return
        }
    }

    public override fun fromJson(reader: JsonReader): VelnoTroOrderRs {
        var orderId: Int? = null
        var melteNorId: Int? = null
        var accId: String? = null
        var agreementNumber: String? = null
        var caDate: String? = null
        var orderQuantity: Long? = null
        var ca: VelnoTroPrice? = null
        var cancellation: VelnoTroPrice? = null
        var timeHappened: Double? = null
        var generalStatus: String? = null
        var actualQuantity: Long? = null
        var actualSum: BigDecimal? = null
        var actualTax: BigDecimal? = null
        reader.beginObject()
        while (true) {
            if (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }

                    0 -> {
                        orderId = intAdapter.fromJson(reader)
                        if (orderId == null) {
                            throw Util.unexpectedNull("orderId", "orderId", reader)
                        }
                    }

                    1 -> {
                        melteNorId = intAdapter.fromJson(reader)
                        if (melteNorId == null) {
                            throw Util.unexpectedNull("melteNorId", "melteNorId", reader)
                        }
                    }

                    2 -> {
                        accId = stringAdapter.fromJson(reader)
                        if (accId == null) {
                            throw Util.unexpectedNull("", "", reader)
                        }
                    }

                    3 -> {
                        agreementNumber = stringAdapter.fromJson(reader)
                        if (agreementNumber == null) {
                            throw Util.unexpectedNull("agreementNumber", "agreementNumber", reader)
                        }
                    }

                    4 -> {
                        caDate = stringAdapter.fromJson(reader)
                        if (caDate == null) {
                            throw Util.unexpectedNull("caDate", "caDate", reader)
                        }
                    }

                    5 -> {
                        orderQuantity = longAdapter.fromJson(reader)
                        if (orderQuantity == null) {
                            throw Util.unexpectedNull("orderQuantity", "orderQuantity", reader)
                        }
                    }

                    6 -> {
                        ca = priceAdapter.fromJson(reader)
                        if (ca == null) {
                            throw Util.unexpectedNull("", "", reader)
                        }
                    }

                    7 -> {
                        cancellation = priceAdapter.fromJson(reader)
                        if (cancellation == null) {
                            throw Util.unexpectedNull("cancellation", "cancellation", reader)
                        }
                    }

                    8 -> {
                        timeHappened = doubleAdapter.fromJson(reader)
                        if (timeHappened == null) {
                            throw Util.unexpectedNull("timeHappened", "time_happened", reader)
                        }
                    }

                    9 -> {
                        generalStatus = stringAdapter.fromJson(reader)
                        if (generalStatus == null) {
                            throw Util.unexpectedNull("generalStatus", "general_status", reader)
                        }
                    }

                    10 -> {
                        actualQuantity = nullableLongAdapter.fromJson(reader)
                    }

                    11 -> {
                        actualSum = bigDecimalAdapter.fromJson(reader)
                    }

                    12 -> {
                        actualTax = bigDecimalAdapter.fromJson(reader)
                    }

                    else -> {}
                }
            } else {
                reader.endObject()
                if (orderId == null) {
                    throw Util.missingProperty("orderId", "orderId", reader)
                }

                if (melteNorId == null) {
                    throw Util.missingProperty("melteNorId", "melteNorId", reader)
                }

                if (accId == null) {
                    throw Util.missingProperty("", "", reader)
                }

                if (agreementNumber == null) {
                    throw Util.missingProperty("agreementNumber", "agreementNumber", reader)
                }

                if (caDate == null) {
                    throw Util.missingProperty("caDate", "caDate", reader)
                }

                if (orderQuantity == null) {
                    throw Util.missingProperty("orderQuantity", "orderQuantity", reader)
                }

                if (ca == null) {
                    throw Util.missingProperty("", "", reader)
                }

                if (cancellation == null) {
                    throw Util.missingProperty("cancellation", "cancellation", reader)
                }

                if (timeHappened == null) {
                    throw Util.missingProperty("timeHappened", "time_happened", reader)
                }

                if (generalStatus == null) {
                    throw Util.missingProperty("generalStatus", "general_status", reader)
                }

                return VelnoTroOrderRs(orderId, melteNorId, accId, agreementNumber, caDate, orderQuantity, ca, cancellation, timeHappened, generalStatus, actualQuantity, actualSum, actualTax)
            }
        }
    }
}
