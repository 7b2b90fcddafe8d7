/*
 * Converts between JSON objects and BririTiaWithdrawCurrency, whose four properties are all
 * required and non-null. Reading matches keys against a name table into local slots and builds the
 * object after the closing brace. Writing emits the four keys in a fixed order. One String adapter
 * and one Boolean adapter, both fetched from Moshi at construction, do the value work.
 */
package inv.feature.briritia.impl.data.model.withdraw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BririTiaWithdrawCurrencyJsonAdapter(moshi: Moshi) : JsonAdapter<BririTiaWithdrawCurrency>() {
    public override fun fromJson(reader: JsonReader): BririTiaWithdrawCurrency {
        var isoCode: String? = null
        var outFlg: Boolean? = null
        var transferFlg: Boolean? = null
        var tradeFlg: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the order of names in options. The value -1 stands for any
            // other key, which is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> isoCode = isoCodeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isoCode", "isoCode", reader)
                // A flag given as JSON null fails immediately, while a flag that never appears is
                // caught after endObject instead. A repeated key keeps its last value.
                1 -> outFlg = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("outFlg", "outFlg", reader)
                2 -> transferFlg = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("transferFlg", "transferFlg", reader)
                3 -> tradeFlg = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tradeFlg", "tradeFlg", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Example: {"isoCode":"X","outFlg":true,"transferFlg":false} reaches this point with
        // tradeFlg still null, so construction throws a missing-property error naming tradeFlg.
        reader.endObject()
        return BririTiaWithdrawCurrency(
            isoCode = isoCode ?: throw Util.missingProperty("isoCode", "isoCode", reader),
            outFlg = outFlg ?: throw Util.missingProperty("outFlg", "outFlg", reader),
            transferFlg = transferFlg ?: throw Util.missingProperty("transferFlg", "transferFlg", reader),
            tradeFlg = tradeFlg ?: throw Util.missingProperty("tradeFlg", "tradeFlg", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BririTiaWithdrawCurrency?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isoCode")
        isoCodeAdapter.toJson(writer, value_.isoCode)
        writer.name("outFlg")
        booleanAdapter.toJson(writer, value_.outFlg)
        writer.name("transferFlg")
        booleanAdapter.toJson(writer, value_.transferFlg)
        writer.name("tradeFlg")
        booleanAdapter.toJson(writer, value_.tradeFlg)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(BririTiaWithdrawCurrency)"

    private val options: JsonReader.Options = JsonReader.Options.of("isoCode", "outFlg", "transferFlg", "tradeFlg")

    private val isoCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "isoCode")

    /**
     * This one adapter is shared by all three flags, even though the lookup is labelled with
     * outFlg.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "outFlg")
}
