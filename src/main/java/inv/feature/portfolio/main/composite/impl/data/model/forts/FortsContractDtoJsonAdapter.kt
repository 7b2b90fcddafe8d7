/*
 * Converts FortsContractDto to and from JSON and enforces the DTO's nullability while parsing. One
 * adapter per value kind, plus a list adapter for varMargin, is resolved from Moshi when this
 * adapter is built and then shared across fields. fromJson collects values into nullable locals as
 * it walks the keys in any order, checks the required ones after the object closes, and then calls
 * the constructor. An explicit JSON null for a required field fails at once inside the loop, but a
 * missing key fails only after endObject. toJson writes all eleven keys in a fixed order.
 */
package inv.feature.portfolio.main.composite.impl.data.model.forts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class FortsContractDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<FortsContractDto>() {

    /**
     * Positions in this list are the indices that selectName returns and that the when branches in
     * fromJson use, so inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "code", "logo", "name", "type", "typeName",
            "subType", "subTypeName", "quantity", "currentPrice", "currencyCode",
            "varMargin",
        )

    /**
     * This adapter is shared by all five required string fields. The "code" argument is only the
     * field name Moshi uses in lookup error messages; the null checks in fromJson name the actual
     * key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "code",
        )

    /**
     * This is the same String type as stringAdapter but typed nullable. It serves subType,
     * subTypeName and currencyCode, whose null results are kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "subType",
        )

    /**
     * quantity is the only required BigDecimal, so fromJson treats a null from this adapter as an
     * error, while currentPrice goes through the nullable adapter below.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(
            BigDecimal::class.java, emptySet(),
            "quantity",
        )

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(
            BigDecimal::class.java, emptySet(),
            "currentPrice",
        )

    private val varMarginAdapter: JsonAdapter<List<FortsValueDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FortsValueDto::class.java,
            ),
            emptySet(), "varMargin",
        )

    /**
     * Locals start as null so that the checks after the loop can tell which required keys never
     * appeared. If a key repeats, the later value replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): FortsContractDto {
        reader.beginObject()
        var code: String? = null
        var logo: String? = null
        var name: String? = null
        var type: String? = null
        var typeName: String? = null
        var subType: String? = null
        var subTypeName: String? = null
        var quantity: BigDecimal? = null
        var currentPrice: BigDecimal? = null
        var currencyCode: String? = null
        var varMargin: List<FortsValueDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    // For example, {"code": null} makes the String adapter return null, so this
                    // throws immediately and names the key, before the remaining keys are read.
                    if (code == null) {
                        throw Util.unexpectedNull(
                            "code",
                            "code", reader,
                        )
                    }
                }
                1 -> {
                    logo = stringAdapter.fromJson(reader)
                    if (logo == null) {
                        throw Util.unexpectedNull(
                            "logo",
                            "logo", reader,
                        )
                    }
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name",
                            "name", reader,
                        )
                    }
                }
                3 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull(
                            "type",
                            "type", reader,
                        )
                    }
                }
                4 -> {
                    typeName = stringAdapter.fromJson(reader)
                    if (typeName == null) {
                        throw Util.unexpectedNull(
                            "typeName",
                            "typeName", reader,
                        )
                    }
                }
                // Optional fields accept null and need no check, and an absent key simply leaves
                // them null.
                5 -> subType = nullableStringAdapter.fromJson(reader)
                6 -> subTypeName = nullableStringAdapter.fromJson(reader)
                7 -> {
                    quantity = bigDecimalAdapter.fromJson(reader)
                    if (quantity == null) {
                        throw Util.unexpectedNull(
                            "quantity",
                            "quantity", reader,
                        )
                    }
                }
                8 -> currentPrice = nullableBigDecimalAdapter.fromJson(reader)
                9 -> currencyCode = nullableStringAdapter.fromJson(reader)
                10 -> varMargin = varMarginAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well, including any nested object or array, leaves the
                    // reader positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so if both code and quantity are absent the error
        // names code. Each throw also lets Kotlin smart-cast its local to non-null for the
        // constructor call.
        if (code == null) {
            throw Util.missingProperty(
                "code", "code",
                reader,
            )
        }
        if (logo == null) {
            throw Util.missingProperty(
                "logo", "logo",
                reader,
            )
        }
        if (name == null) {
            throw Util.missingProperty(
                "name", "name",
                reader,
            )
        }
        if (type == null) {
            throw Util.missingProperty(
                "type", "type",
                reader,
            )
        }
        if (typeName == null) {
            throw Util.missingProperty(
                "typeName", "typeName",
                reader,
            )
        }
        if (quantity == null) {
            throw Util.missingProperty(
                "quantity", "quantity",
                reader,
            )
        }
        return FortsContractDto(
            code = code,
            logo = logo,
            name = name,
            type = type,
            typeName = typeName,
            subType = subType,
            subTypeName = subTypeName,
            quantity = quantity,
            currentPrice = currentPrice,
            currencyCode = currencyCode,
            varMargin = varMargin,
        )
    }

    /**
     * A null DTO is rejected here rather than written as JSON null; callers that need that wrap
     * the adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: FortsContractDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        // Keys are written in declaration order no matter what order they were read in, and
        // nullable fields are passed to their adapters even when null.
        stringAdapter.toJson(writer, value.code)
        writer.name("logo")
        stringAdapter.toJson(writer, value.logo)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("typeName")
        stringAdapter.toJson(writer, value.typeName)
        writer.name("subType")
        nullableStringAdapter.toJson(writer, value.subType)
        writer.name("subTypeName")
        nullableStringAdapter.toJson(writer, value.subTypeName)
        writer.name("quantity")
        bigDecimalAdapter.toJson(writer, value.quantity)
        writer.name("currentPrice")
        nullableBigDecimalAdapter.toJson(writer, value.currentPrice)
        writer.name("currencyCode")
        nullableStringAdapter.toJson(writer, value.currencyCode)
        writer.name("varMargin")
        varMarginAdapter.toJson(writer, value.varMargin)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "FortsContractDto" + ")"
    }
}
