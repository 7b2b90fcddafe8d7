/*
 * Converts IpoShowOrderAttributes to and from JSON with Moshi's streaming reader and writer.
 * fromJson walks the object once and matches each key against options by index. It reads each
 * value with the shared string, decimal or date adapter and rejects an explicit null for every
 * field except minPrice. After the object closes, it rejects any required field that never
 * appeared and then calls the constructor. toJson writes all twelve keys back in the same order
 * under their JSON names. The four delegate adapters are resolved once, when the adapter is built,
 * and are reused on every call.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.math.BigDecimal

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class IpoShowOrderAttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<IpoShowOrderAttributes>() {
    /**
     * The position of each name here is the index that selectName returns, so when branches 0 to
     * 11 depend on this order. Inserting or moving a name without renumbering the branches would
     * put values into the wrong fields.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("account", "currency", "pricePlaceMin",
            "pricePlaceMax", "endRegistration", "amount", "commission", "dateOrder",
            "tradeSystemId", "classCode", "direction", "orderType")

    /**
     * One String adapter serves all seven string fields; the last argument only labels the lookup
     * in Moshi's error messages.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "account")

    /**
     * Kept separate from decimalAdapter only for pricePlaceMin, whose result may stay null. Both
     * are BigDecimal lookups, so the Moshi instance needs an adapter for that type, or building
     * this adapter fails.
     */
    val minPriceAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "minPrice")

    /**
     * Shared by maxPrice, amount and commission, all of which are rejected when null.
     */
    val decimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "maxPrice")

    val dateOrderAdapter: JsonAdapter<IpoShowOrderDateOrder> =
        moshi.adapter(IpoShowOrderDateOrder::class.java, emptySet(), "dateOrder")


    override fun fromJson(reader: JsonReader): IpoShowOrderAttributes {
        reader.beginObject()
        // Every local starts as null, so after the loop a null means the key was absent, or, for
        // minPrice only, that its value was JSON null. A repeated key simply overwrites the
        // earlier value.
        var account: String? = null
        var currency: String? = null
        var minPrice: BigDecimal? = null
        var maxPrice: BigDecimal? = null
        var endRegistration: String? = null
        var amount: BigDecimal? = null
        var commission: BigDecimal? = null
        var dateOrder: IpoShowOrderDateOrder? = null
        var tradeSystemId: String? = null
        var classCode: String? = null
        var direction: String? = null
        var orderType: String? = null
        while (reader.hasNext()) {
            // Matches the next key against options and returns its index, or -1 for a key that is
            // not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1 the name has not been consumed, so the name and its whole value,
                    // nested objects included, are skipped. Unknown keys are therefore ignored
                    // rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    account = stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null fails here through unexpectedNull,
                    // which names both the Kotlin property and the JSON key. A key that is absent
                    // is caught after the loop by missingProperty instead.
                    if (account == null) {
                        throw Util.unexpectedNull("account", "account", reader)
                    }
                    continue
                }

                1 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }

                // There is no null check here: whether pricePlaceMin is null or missing, minPrice
                // reaches the constructor as null.
                2 -> minPrice = minPriceAdapter.fromJson(reader)
                3 -> {
                    maxPrice = decimalAdapter.fromJson(reader)
                    if (maxPrice == null) {
                        // Errors name the property maxPrice but the JSON key pricePlaceMax. For
                        // example, {"pricePlaceMax": null} fails here and reports both names.
                        throw Util.unexpectedNull("maxPrice", "pricePlaceMax", reader)
                    }
                }

                4 -> {
                    endRegistration = stringAdapter.fromJson(reader)
                    if (endRegistration == null) {
                        throw Util.unexpectedNull("endRegistration",
                            "endRegistration", reader)
                    }
                }

                5 -> {
                    amount = decimalAdapter.fromJson(reader)
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }

                6 -> {
                    commission = decimalAdapter.fromJson(reader)
                    if (commission == null) {
                        throw Util.unexpectedNull("commission", "commission", reader)
                    }
                }

                7 -> {
                    dateOrder = dateOrderAdapter.fromJson(reader)
                    if (dateOrder == null) {
                        throw Util.unexpectedNull("dateOrder", "dateOrder", reader)
                    }
                }

                8 -> {
                    tradeSystemId = stringAdapter.fromJson(reader)
                    if (tradeSystemId == null) {
                        throw Util.unexpectedNull("tradeSystemId",
                            "tradeSystemId", reader)
                    }
                }

                9 -> {
                    classCode = stringAdapter.fromJson(reader)
                    if (classCode == null) {
                        throw Util.unexpectedNull("classCode", "classCode", reader)
                    }
                }

                10 -> {
                    direction = stringAdapter.fromJson(reader)
                    if (direction == null) {
                        throw Util.unexpectedNull("direction", "direction", reader)
                    }
                }

                11 -> {
                    orderType = stringAdapter.fromJson(reader)
                    if (orderType == null) {
                        throw Util.unexpectedNull("orderType", "orderType", reader)
                    }
                }

                else -> {}
            }
        }
        // Consumes the closing brace, so the reader sits past this object before any
        // required-field check throws or the result returns.
        reader.endObject()
        // A required field still null here had no key in the object. For example, input with every
        // key except classCode passes the loop and fails at the classCode check. The checks run in
        // declaration order, so the first missing field in that order is the one reported.
        if (account == null) {
            throw Util.missingProperty("account", "account", reader)
        }
        if (currency == null) {
            throw Util.missingProperty("currency", "currency", reader)
        }
        if (maxPrice == null) {
            throw Util.missingProperty("maxPrice", "pricePlaceMax", reader)
        }
        if (endRegistration == null) {
            throw Util.missingProperty("endRegistration",
                "endRegistration", reader)
        }
        if (amount == null) {
            throw Util.missingProperty("amount", "amount", reader)
        }
        if (commission == null) {
            throw Util.missingProperty("commission", "commission", reader)
        }
        if (dateOrder == null) {
            throw Util.missingProperty("dateOrder", "dateOrder", reader)
        }
        if (tradeSystemId == null) {
            throw Util.missingProperty("tradeSystemId",
                "tradeSystemId", reader)
        }
        if (classCode == null) {
            throw Util.missingProperty("classCode", "classCode", reader)
        }
        if (direction == null) {
            throw Util.missingProperty("direction", "direction", reader)
        }
        if (orderType == null) {
            throw Util.missingProperty("orderType", "orderType", reader)
        }
        // Arguments are positional in the data class's parameter order; the null checks above let
        // the nullable locals pass as non-null values through smart casts.
        return IpoShowOrderAttributes(account, currency, minPrice,
            maxPrice, endRegistration, amount, commission, dateOrder, tradeSystemId,
            classCode, direction, orderType)
    }

    override fun toJson(writer: JsonWriter, value_: IpoShowOrderAttributes?) {
        // Null input throws instead of writing JSON null; callers that need null support wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under their JSON names, including pricePlaceMin and pricePlaceMax for
        // minPrice and maxPrice, so fromJson can read this output back.
        writer.beginObject()
        writer.name("account")
        stringAdapter.toJson(writer, value_.account)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("pricePlaceMin")
        // minPrice is passed even when it is null, so what appears for pricePlaceMin then depends
        // on how the BigDecimal adapter handles null.
        minPriceAdapter.toJson(writer, value_.minPrice)
        writer.name("pricePlaceMax")
        decimalAdapter.toJson(writer, value_.maxPrice)
        writer.name("endRegistration")
        stringAdapter.toJson(writer, value_.endRegistration)
        writer.name("amount")
        decimalAdapter.toJson(writer, value_.amount)
        writer.name("commission")
        decimalAdapter.toJson(writer, value_.commission)
        writer.name("dateOrder")
        dateOrderAdapter.toJson(writer, value_.dateOrder)
        writer.name("tradeSystemId")
        stringAdapter.toJson(writer, value_.tradeSystemId)
        writer.name("classCode")
        stringAdapter.toJson(writer, value_.classCode)
        writer.name("direction")
        stringAdapter.toJson(writer, value_.direction)
        writer.name("orderType")
        stringAdapter.toJson(writer, value_.orderType)
        writer.endObject()
    }

    /**
     * Label shown when the adapter itself is printed, such as in logs or error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(IpoShowOrderAttributes)"
    }
}
