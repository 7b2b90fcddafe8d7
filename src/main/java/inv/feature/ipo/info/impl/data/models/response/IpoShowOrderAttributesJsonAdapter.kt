package inv.feature.ipo.info.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.math.BigDecimal

import pg.l_2

import json.c_2

/**
 * Reads and writes IpoShowOrderAttributes by hand; property names and JSON keys differ only for
 * the two price fields.
 */
class IpoShowOrderAttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<IpoShowOrderAttributes>() {
    /**
     * Each key's position here is its branch number in fromJson. Reordering or inserting a key
     * without renumbering the when would send values into the wrong fields.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("account", "currency", "pricePlaceMin",
            "pricePlaceMax", "endRegistration", "amount", "commission", "dateOrder",
            "tradeSystemId", "classCode", "direction", "orderType")

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "account")

    /**
     * minPrice has its own adapter and is never null-checked, so a missing or null pricePlaceMin
     * leaves minPrice null.
     */
    val minPriceAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "minPrice")

    /**
     * Shared by maxPrice, amount and commission.
     */
    val decimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "maxPrice")

    val dateOrderAdapter: JsonAdapter<IpoShowOrderDateOrder> =
        moshi.adapter(IpoShowOrderDateOrder::class.java, emptySet(), "dateOrder")


    override fun fromJson(reader: JsonReader): IpoShowOrderAttributes {
        reader.b()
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
            // A repeated key is read again and overwrites the earlier value, so the last
            // occurrence wins.
            when (reader.A(options)) {
                -1 -> {
                    // Keys not listed in options take this branch and set no field.
                    reader.C()
                    reader.j()
                }

                // A key that is present with a null value fails at once. The error carries the
                // property name and the JSON key.
                0 -> {
                    account = stringAdapter.fromJson(reader)
                    if (account == null) {
                        throw c_2.n("account", "account", reader)
                    }
                    continue
                }

                1 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw c_2.n("currency", "currency", reader)
                    }
                }

                2 -> minPrice = minPriceAdapter.fromJson(reader)
                3 -> {
                    maxPrice = decimalAdapter.fromJson(reader)
                    if (maxPrice == null) {
                        // Here the two names differ: property maxPrice, JSON key pricePlaceMax.
                        throw c_2.n("maxPrice", "pricePlaceMax", reader)
                    }
                }

                4 -> {
                    endRegistration = stringAdapter.fromJson(reader)
                    if (endRegistration == null) {
                        throw c_2.n("endRegistration",
                            "endRegistration", reader)
                    }
                }

                5 -> {
                    amount = decimalAdapter.fromJson(reader)
                    if (amount == null) {
                        throw c_2.n("amount", "amount", reader)
                    }
                }

                6 -> {
                    commission = decimalAdapter.fromJson(reader)
                    if (commission == null) {
                        throw c_2.n("commission", "commission", reader)
                    }
                }

                7 -> {
                    dateOrder = dateOrderAdapter.fromJson(reader)
                    if (dateOrder == null) {
                        throw c_2.n("dateOrder", "dateOrder", reader)
                    }
                }

                8 -> {
                    tradeSystemId = stringAdapter.fromJson(reader)
                    if (tradeSystemId == null) {
                        throw c_2.n("tradeSystemId",
                            "tradeSystemId", reader)
                    }
                }

                9 -> {
                    classCode = stringAdapter.fromJson(reader)
                    if (classCode == null) {
                        throw c_2.n("classCode", "classCode", reader)
                    }
                }

                10 -> {
                    direction = stringAdapter.fromJson(reader)
                    if (direction == null) {
                        throw c_2.n("direction", "direction", reader)
                    }
                }

                11 -> {
                    orderType = stringAdapter.fromJson(reader)
                    if (orderType == null) {
                        throw c_2.n("orderType", "orderType", reader)
                    }
                }

                else -> {}
            }
        }
        reader.d()
        // Checked again after the loop because a key that never appears leaves its variable null
        // without reaching the in-loop check.
        if (account == null) {
            throw c_2.h("account", "account", reader)
        }
        if (currency == null) {
            throw c_2.h("currency", "currency", reader)
        }
        if (maxPrice == null) {
            throw c_2.h("maxPrice", "pricePlaceMax", reader)
        }
        if (endRegistration == null) {
            throw c_2.h("endRegistration",
                "endRegistration", reader)
        }
        if (amount == null) {
            throw c_2.h("amount", "amount", reader)
        }
        if (commission == null) {
            throw c_2.h("commission", "commission", reader)
        }
        if (dateOrder == null) {
            throw c_2.h("dateOrder", "dateOrder", reader)
        }
        if (tradeSystemId == null) {
            throw c_2.h("tradeSystemId",
                "tradeSystemId", reader)
        }
        if (classCode == null) {
            throw c_2.h("classCode", "classCode", reader)
        }
        if (direction == null) {
            throw c_2.h("direction", "direction", reader)
        }
        if (orderType == null) {
            throw c_2.h("orderType", "orderType", reader)
        }
        // Argument order must match the IpoShowOrderAttributes constructor, where minPrice is the
        // only nullable slot.
        return IpoShowOrderAttributes(account, currency, minPrice,
            maxPrice, endRegistration, amount, commission, dateOrder, tradeSystemId,
            classCode, direction, orderType)
    }

    /**
     * A null value is rejected rather than written. All twelve keys are written in the same order
     * as options, including pricePlaceMin when it is null.
     */
    override fun toJson(writer: l_2, value_: IpoShowOrderAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("account")
        stringAdapter.toJson(writer, value_.account)
        writer.u("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.u("pricePlaceMin")
        minPriceAdapter.toJson(writer, value_.minPrice)
        writer.u("pricePlaceMax")
        decimalAdapter.toJson(writer, value_.maxPrice)
        writer.u("endRegistration")
        stringAdapter.toJson(writer, value_.endRegistration)
        writer.u("amount")
        decimalAdapter.toJson(writer, value_.amount)
        writer.u("commission")
        decimalAdapter.toJson(writer, value_.commission)
        writer.u("dateOrder")
        dateOrderAdapter.toJson(writer, value_.dateOrder)
        writer.u("tradeSystemId")
        stringAdapter.toJson(writer, value_.tradeSystemId)
        writer.u("classCode")
        stringAdapter.toJson(writer, value_.classCode)
        writer.u("direction")
        stringAdapter.toJson(writer, value_.direction)
        writer.u("orderType")
        stringAdapter.toJson(writer, value_.orderType)
        writer.r()
    }

    /**
     * A fixed label naming the type this adapter handles.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(IpoShowOrderAttributes)"
    }
}
