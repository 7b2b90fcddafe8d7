/*
 * Converts an account JSON object to and from OrderAccountSection.Account using Moshi. fromJson
 * reads the object's keys in one pass, matches each against options and sends the value to a typed
 * adapter taken from the Moshi instance at construction; unknown keys are skipped. Every field
 * except description is required and rejects JSON null. description may be absent, and a bit mask
 * records whether it was seen so that fromJson can pick the right constructor. toJson writes all
 * ten keys back in a fixed order.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderAccountSection.Account
import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderAccountSection.Description
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.util.Currency

class OrderAccountSection_AccountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Account>() {
    /**
     * Key order fixes the index that selectName returns. The when branches in fromJson and the
     * mask bit for description (index 4) both depend on that index, so reordering here means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active", "balance", "count",
        "currency", "description", "lots", "name", "order_owner_id", "trading_account_id",
        "trading_section")

    private val activeAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        kotlin.collections.emptySet(), "active")

    private val balanceAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
        kotlin.collections.emptySet(), "balance")

    /**
     * count and lots share this adapter, since both are read and written as Int; in the same way,
     * stringAdapter serves name and the three id/section strings.
     */
    private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        kotlin.collections.emptySet(), "count")

    private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter(Currency::class.java,
        kotlin.collections.emptySet(), "currency")

    private val descriptionAdapter: JsonAdapter<Description> =
        moshi.adapter(Description::class.java, kotlin.collections.emptySet(), "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<Account>? = null

    override fun fromJson(reader: JsonReader): Account {
        var active: Boolean? = null
        var balance: BigDecimal? = null
        var count: Int? = null
        var currency: Currency? = null
        var description: Description? = null
        var lots: Int? = null
        var name: String? = null
        var orderOwnerId: String? = null
        var tradingAccountId: String? = null
        var tradingSection: String? = null
        // All bits set means every defaulted parameter still has to be defaulted; only bit 4
        // (description) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName yields the key's index in options. Each required field throws a
                // JsonDataException naming both the Kotlin and the JSON name if its value is an
                // explicit null.
                0 -> active = activeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
                    "active", reader)
                1 -> balance = balanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
                    "balance", reader)
                2 -> count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
                    reader)
                3 -> currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                    "currency", reader)
                4 -> {
                    // There is no null check here: an explicit JSON null is stored as null and
                    // still clears the bit, so it overrides the default instead of triggering it.
                    description = descriptionAdapter.fromJson(reader)
                    // Clearing bit 4 marks the defaulted description as present
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> lots = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lots", "lots",
                    reader)
                6 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                7 -> orderOwnerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderOwnerId", "order_owner_id", reader)
                8 -> tradingAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tradingAccountId", "trading_account_id",
                    reader)
                9 -> tradingSection = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tradingSection", "trading_section",
                    reader)
                -1 -> {
                    // On -1 the unmatched name has not been consumed yet, so it is skipped before
                    // its value, whatever shape that value has.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When description was seen, mask0 is -1 with bit 4 cleared, which is -17, and the
        // ordinary constructor is used; when it was absent, mask0 stays -1 and control falls to
        // the reflective path. A missing required key throws in either branch.
        if (mask0 == 0x10.inv()) {
            return Account(active = active ?: throw Util.missingProperty("active", "active", reader),
                balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
                count = count ?: throw Util.missingProperty("count", "count", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                description = description,
                lots = lots ?: throw Util.missingProperty("lots", "lots", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                orderOwnerId = orderOwnerId ?: throw Util.missingProperty("orderOwnerId", "order_owner_id",
                    reader),
                tradingAccountId = tradingAccountId ?: throw Util.missingProperty("tradingAccountId", "trading_account_id", reader),
                tradingSection = tradingSection ?: throw Util.missingProperty("tradingSection", "trading_section", reader))
        } else {
            // Missing description: use the synthetic constructor so its default value applies
            val localConstructor: Constructor<Account> = this.constructorRef
                ?: Account::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    BigDecimal::class.java, Int::class.javaPrimitiveType, Currency::class.java,
                    Description::class.java, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments follow the constructor's parameter order, then mask0 (still -1, so
            // description takes its default), then null for the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                active ?: throw Util.missingProperty("active", "active", reader),
                balance ?: throw Util.missingProperty("balance", "balance", reader),
                count ?: throw Util.missingProperty("count", "count", reader),
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                description,
                lots ?: throw Util.missingProperty("lots", "lots", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                orderOwnerId ?: throw Util.missingProperty("orderOwnerId", "order_owner_id", reader),
                tradingAccountId ?: throw Util.missingProperty("tradingAccountId", "trading_account_id", reader),
                tradingSection ?: throw Util.missingProperty("tradingSection", "trading_section", reader),
                mask0,
                null)
        }
    }

    /**
     * Writes every property in the same key order as options. A null Account is rejected with a
     * NullPointerException, so nullable values need the adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Account?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        activeAdapter.toJson(writer, value_.active)
        writer.name("balance")
        balanceAdapter.toJson(writer, value_.balance)
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.name("currency")
        currencyAdapter.toJson(writer, value_.currency)
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        writer.name("lots")
        countAdapter.toJson(writer, value_.lots)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("order_owner_id")
        stringAdapter.toJson(writer, value_.orderOwnerId)
        writer.name("trading_account_id")
        stringAdapter.toJson(writer, value_.tradingAccountId)
        writer.name("trading_section")
        stringAdapter.toJson(writer, value_.tradingSection)
        writer.endObject()
    }

    /**
     * The first argument equals the label's length: 21 characters for "GeneratedJsonAdapter(", 27
     * for the type name and 1 for the closing parenthesis make 49.
     */
    override fun toString(): String = ListHashHelper.buildString(49, "GeneratedJsonAdapter(OrderAccountSection.Account)")
}
