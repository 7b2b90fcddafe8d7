package inv.feature.corpactionsbuybacks.impl.data.models.details.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import java.math.BigDecimal

class VelnoTroAccountDetailsJsonAdapter(moshi:Moshi) : JsonAdapter<VelnoTroAccountDetails>() {
    override fun fromJson(reader:JsonReader): VelnoTroAccountDetails {
        reader.beginObject()
        var number:String? = null
        var balance:BigDecimal? = null
        var sufficiency:Boolean? = null
        var agreementNumber:String? = null
        var availableFunds:Int? = null
        var funds:BigDecimal? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    number = this.stringAdapter.fromJson(reader)
                    if (number == null) {
                        throw Util.unexpectedNull("number", "number", reader)
                    }
                }
                1 -> {
                    balance = this.bigDecimalAdapter.fromJson(reader)
                    if (balance == null) {
                        throw Util.unexpectedNull("balance", "balance", reader)
                    }
                }
                2 -> {
                    sufficiency = this.booleanAdapter.fromJson(reader)
                    if (sufficiency == null) {
                        throw Util.unexpectedNull("sufficiency", "sufficiency", reader)
                    }
                }
                3 -> {
                    agreementNumber = this.stringAdapter.fromJson(reader)
                    if (agreementNumber == null) {
                        throw Util.unexpectedNull("agreementNumber", "agreementNumber", reader)
                    }
                }
                4 -> {
                    availableFunds = this.intAdapter.fromJson(reader)
                    if (availableFunds == null) {
                        throw Util.unexpectedNull("availableFunds", "availableFunds", reader)
                    }
                }
                5 -> {
                    funds = this.bigDecimalAdapter.fromJson(reader)
                    if (funds == null) {
                        throw Util.unexpectedNull("funds", "funds", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (number == null) {
            throw Util.missingProperty("number", "number", reader)
        }
        if (balance == null) {
            throw Util.missingProperty("balance", "balance", reader)
        }
        if (sufficiency == null) {
            throw Util.missingProperty("sufficiency", "sufficiency", reader)
        }
        val sufficiencyValue:Boolean = sufficiency
        if (agreementNumber == null) {
            throw Util.missingProperty("agreementNumber", "agreementNumber", reader)
        }
        if (availableFunds == null) {
            throw Util.missingProperty("availableFunds", "availableFunds", reader)
        }
        val availableFundsValue:Int = availableFunds
        if (funds == null) {
            throw Util.missingProperty("funds", "funds", reader)
        }
        return VelnoTroAccountDetails(number, balance, sufficiencyValue, agreementNumber, availableFundsValue, funds)
    }
    override fun toJson(writer:JsonWriter, value:VelnoTroAccountDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        this.stringAdapter.toJson(writer, value.number)
        writer.name("balance")
        this.bigDecimalAdapter.toJson(writer, value.balance)
        writer.name("sufficiency")
        this.booleanAdapter.toJson(writer, value.sufficiency)
        writer.name("agreementNumber")
        this.stringAdapter.toJson(writer, value.agreementNumber)
        writer.name("availableFunds")
        this.intAdapter.toJson(writer, value.availableFunds)
        writer.name("funds")
        this.bigDecimalAdapter.toJson(writer, value.funds)
        writer.endObject()
    }
    override fun toString(): String {
        return buildString(47) { append("GeneratedJsonAdapter(VelnoTroAccountDetails)") }
    }
    private val options:JsonReader.Options = JsonReader.Options.of("number", "balance", "sufficiency", "agreementNumber", "availableFunds", "funds")
    private val stringAdapter:JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "number")
    private val bigDecimalAdapter:JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "balance")
    private val booleanAdapter:JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "sufficiency")
    private val intAdapter:JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "availableFunds")
}
