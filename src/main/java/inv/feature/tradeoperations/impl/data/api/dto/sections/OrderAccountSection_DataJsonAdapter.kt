/*
 * Maps the Data object, an order direction plus a list of accounts, to and from JSON. Both keys
 * are required and must not be null, and unknown keys are ignored. Each account element is handed
 * to a List<Account> adapter obtained from Moshi, so an error inside any element fails the whole
 * Data parse.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.tradeoperations.api.domain.model.OrderDirection
import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderAccountSection.Account
import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderAccountSection.Data
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderAccountSection_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("direction", "accounts")

    private val directionAdapter: JsonAdapter<OrderDirection> =
        moshi.adapter(OrderDirection::class.java, kotlin.collections.emptySet(), "direction")

    /**
     * Types.newParameterizedType keeps the element type List<Account> at runtime, so Moshi builds
     * a list adapter rather than one for a raw List.
     */
    private val accountsAdapter: JsonAdapter<List<Account>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrderAccountSection.Account::class.java),
            kotlin.collections.emptySet(), "accounts")

    override fun fromJson(reader: JsonReader): Data {
        var direction: OrderDirection? = null
        var accounts: List<Account>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> direction = directionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction", "direction", reader)
                1 -> accounts = accountsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accounts", "accounts", reader)
                -1 -> {
                    // Unknown keys are dropped: the pending name is consumed first, then its
                    // value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either key missing throws a JsonDataException after the whole object has been read; an
        // empty JSON array is accepted as an empty list.
        return Data(direction = direction ?: throw Util.missingProperty("direction", "direction", reader),
            accounts = accounts ?: throw Util.missingProperty("accounts", "accounts", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("direction")
        directionAdapter.toJson(writer, value_.direction)
        writer.name("accounts")
        accountsAdapter.toJson(writer, value_.accounts)
        writer.endObject()
    }

    /**
     * 46 matches the label's length: 21 + 24 for the type name + 1.
     */
    override fun toString(): String = ListHashHelper.buildString(46, "GeneratedJsonAdapter(OrderAccountSection.Data)")
}
