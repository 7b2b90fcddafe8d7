/*
 * Converts the details payload between JSON and VelnoTroDetailsResponseData with Moshi. Nested
 * instruments, prices, account details and orders go to adapters built once from the Moshi
 * instance. fromJson reads keys in any order into nullable locals and rejects an explicit null for
 * any field but fixingDate. It then checks for absent required fields while building the object.
 * Whether fixingDate appeared decides the build path: the plain constructor when it did, otherwise
 * a reflectively found default-argument constructor cached in a volatile field. toJson writes all
 * fourteen keys, fixingDate included, in one fixed order.
 */
package inv.feature.corpactionsbuybacks.impl.data.models.details.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.velnotro.api.data.models.VelnoTroPrice
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Moshi adapter for VelnoTroDetailsResponseData. Every field except fixingDate must be present
 * and non-null. fixingDate may be absent or an explicit JSON null.
 */
class VelnoTroDetailsResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VelnoTroDetailsResponseData>() {

    /**
     * selectName returns the position of a matched name in this list, so this order must stay in
     * step with the case numbers in fromJson; inserting a name in the middle shifts every later
     * case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "type", "reference", "executionDate", "depoDate", "fixingDate", "minQuantity", "instrument",
        "issuerName", "price", "participationPrice", "accountDetails", "text", "orders"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "id")
    /**
     * One String adapter reads and writes type, reference, executionDate, depoDate, issuerName and
     * text alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "type")
    /**
     * Typed as nullable because fixingDate alone may hold null; the value read through it is
     * stored without a null check.
     */
    private val fixingDateAdapter: JsonAdapter<String?> = moshi
        .adapter(String::class.java, emptySet<Annotation>(), "fixingDate")

    private val longAdapter: JsonAdapter<Long> = moshi
        .adapter(Long::class.java, emptySet<Annotation>(), "minQuantity")

    private val instrumentAdapter: JsonAdapter<VelnoTroInstrument> = moshi
        .adapter(VelnoTroInstrument::class.java, emptySet<Annotation>(), "instrument")

    /**
     * Shared by price and participationPrice.
     */
    private val priceAdapter: JsonAdapter<VelnoTroPrice> = moshi
        .adapter(VelnoTroPrice::class.java, emptySet<Annotation>(), "price")

    /**
     * Types.newParameterizedType builds the List<VelnoTroAccountDetails> type, so Moshi supplies
     * an adapter for a list of that element type rather than a raw List.
     */
    private val accountDetailsAdapter: JsonAdapter<List<VelnoTroAccountDetails>> = moshi
        .adapter(Types.newParameterizedType(List::class.java, VelnoTroAccountDetails::class.java), emptySet<Annotation>(), "accountDetails")

    private val ordersAdapter: JsonAdapter<List<VelnoTroOrderRs>> = moshi
        .adapter(Types.newParameterizedType(List::class.java, VelnoTroOrderRs::class.java), emptySet<Annotation>(), "orders")

    /**
     * Filled the first time a payload lacks fixingDate and reused afterwards; fromJson copies it
     * into a local so the field is read once per call.
     */
    @Volatile
    private var constructor: Constructor<VelnoTroDetailsResponseData>? = null

    override fun fromJson(reader: JsonReader): VelnoTroDetailsResponseData {
        reader.beginObject()

        // Every local starts null, so null after the loop means the key never appeared; a key that
        // was present with an explicit null has already thrown unexpectedNull.
        var id: Int? = null
        var type: String? = null
        var reference: String? = null
        var executionDate: String? = null
        var depoDate: String? = null
        var fixingDate: String? = null
        var minQuantity: Long? = null
        var instrument: VelnoTroInstrument? = null
        var issuerName: String? = null
        var price: VelnoTroPrice? = null
        var participationPrice: VelnoTroPrice? = null
        var accountDetails: List<VelnoTroAccountDetails>? = null
        var text: String? = null
        var orders: List<VelnoTroOrderRs>? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON
        var mask = -1

        // Keys may arrive in any order; a repeated key simply overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, however deeply nested,
                    // so extra fields in the payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) throw unexpectedNull("id", "id", reader)
                }

                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) throw unexpectedNull("type", "type", reader)
                }

                2 -> {
                    reference = stringAdapter.fromJson(reader)
                    if (reference == null) throw unexpectedNull("reference", "reference", reader)
                }

                3 -> {
                    executionDate = stringAdapter.fromJson(reader)
                    if (executionDate == null) throw unexpectedNull("executionDate", "executionDate", reader)
                }

                4 -> {
                    depoDate = stringAdapter.fromJson(reader)
                    if (depoDate == null) throw unexpectedNull("depoDate", "depoDate", reader)
                }

                5 -> {
                    // No null check here: an explicit JSON null is accepted and still counts as
                    // present for the mask.
                    fixingDate = fixingDateAdapter.fromJson(reader)
                    // 0x20 is bit 5, the position of fixingDate among the constructor parameters;
                    // clearing it turns mask from -1 into -33.
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    minQuantity = longAdapter.fromJson(reader)
                    if (minQuantity == null) throw unexpectedNull("minQuantity", "minQuantity", reader)
                }

                7 -> {
                    instrument = instrumentAdapter.fromJson(reader)
                    if (instrument == null) throw unexpectedNull("instrument", "instrument", reader)
                }

                8 -> {
                    issuerName = stringAdapter.fromJson(reader)
                    if (issuerName == null) throw unexpectedNull("issuerName", "issuerName", reader)
                }

                9 -> {
                    price = priceAdapter.fromJson(reader)
                    if (price == null) throw unexpectedNull("price", "price", reader)
                }

                10 -> {
                    participationPrice = priceAdapter.fromJson(reader)
                    if (participationPrice == null) throw unexpectedNull("participationPrice", "participationPrice", reader)
                }

                11 -> {
                    accountDetails = accountDetailsAdapter.fromJson(reader)
                    if (accountDetails == null) throw unexpectedNull("accountDetails", "accountDetails", reader)
                }

                12 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) throw unexpectedNull("text", "text", reader)
                }

                13 -> {
                    orders = ordersAdapter.fromJson(reader)
                    if (orders == null) throw unexpectedNull("orders", "orders", reader)
                }
            }
        }
        // endObject runs before any missingProperty check, so a missing field is reported only
        // after the whole object has been consumed.
        reader.endObject()

        // -33 means only the fixingDate bit was cleared, that is, the key was present, so every
        // argument is known and the ordinary constructor applies. With fixingDate absent, mask
        // stays -1 and the else branch lets Kotlin supply its default.
        if (mask == -33) {
            // Arguments are evaluated left to right, so when several required keys are absent the
            // error names the first one in this order.
            @Suppress("UNCHECKED_CAST")
            return VelnoTroDetailsResponseData(
                id ?: throw missingProperty("id", "id", reader),
                type ?: throw missingProperty("type", "type", reader),
                reference ?: throw missingProperty("reference", "reference", reader),
                executionDate ?: throw missingProperty("executionDate", "executionDate", reader),
                depoDate ?: throw missingProperty("depoDate", "depoDate", reader),
                fixingDate,
                minQuantity ?: throw missingProperty("minQuantity", "minQuantity", reader),
                instrument ?: throw missingProperty("instrument", "instrument", reader),
                issuerName ?: throw missingProperty("issuerName", "issuerName", reader),
                price ?: throw missingProperty("price", "price", reader),
                participationPrice ?: throw missingProperty("participationPrice", "participationPrice", reader),
                accountDetails ?: throw missingProperty("accountDetails", "accountDetails", reader),
                text ?: throw missingProperty("text", "text", reader),
                orders ?: throw missingProperty("orders", "orders", reader)
            )
        } else {
            // There is no locking: two threads can both look up the constructor on first use, and
            // each stores its own lookup result.
            var localConstructor = constructor
            if (localConstructor == null) {
                // The parameter list matches the synthetic constructor Kotlin emits for a class
                // with default arguments: the fourteen properties in declaration order, then an
                // int bitmask of defaulted parameters, then the DefaultConstructorMarker.
                localConstructor = VelnoTroDetailsResponseData::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java, // type
                    String::class.java, // reference
                    String::class.java, // executionDate
                    String::class.java, // depoDate
                    String::class.java, // fixingDate
                    Long::class.javaPrimitiveType, // minQuantity
                    VelnoTroInstrument::class.java,
                    String::class.java, // issuerName
                    VelnoTroPrice::class.java,
                    VelnoTroPrice::class.java,
                    List::class.java, // accountDetails
                    String::class.java, // text
                    List::class.java, // orders
                    Int::class.javaPrimitiveType, // mask
                    DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructor = it }
            }
            // mask -1 has every bit set, so the constructor uses the declared default for
            // fixingDate and ignores the null passed in its slot. The trailing null fills the
            // marker parameter; id and minQuantity go in boxed and are unboxed for their primitive
            // parameters.
            return localConstructor!!.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                type ?: throw missingProperty("type", "type", reader),
                reference ?: throw missingProperty("reference", "reference", reader),
                executionDate ?: throw missingProperty("executionDate", "executionDate", reader),
                depoDate ?: throw missingProperty("depoDate", "depoDate", reader),
                fixingDate,
                minQuantity ?: throw missingProperty("minQuantity", "minQuantity", reader),
                instrument ?: throw missingProperty("instrument", "instrument", reader),
                issuerName ?: throw missingProperty("issuerName", "issuerName", reader),
                price ?: throw missingProperty("price", "price", reader),
                participationPrice ?: throw missingProperty("participationPrice", "participationPrice", reader),
                accountDetails ?: throw missingProperty("accountDetails", "accountDetails", reader),
                text ?: throw missingProperty("text", "text", reader),
                orders ?: throw missingProperty("orders", "orders", reader),
                mask, null
            )
        }
    }

    /**
     * Writes all fourteen keys in declaration order. A null fixingDate is handed to the writer as
     * null, and whether it then appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: VelnoTroDetailsResponseData?) {
        // A null top-level value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("reference")
        stringAdapter.toJson(writer, value_.reference)

        writer.name("executionDate")
        stringAdapter.toJson(writer, value_.executionDate)

        writer.name("depoDate")
        stringAdapter.toJson(writer, value_.depoDate)

        writer.name("fixingDate")
        fixingDateAdapter.toJson(writer, value_.fixingDate)

        writer.name("minQuantity")
        longAdapter.toJson(writer, value_.minQuantity)

        writer.name("instrument")
        instrumentAdapter.toJson(writer, value_.instrument)

        writer.name("issuerName")
        stringAdapter.toJson(writer, value_.issuerName)

        writer.name("price")
        priceAdapter.toJson(writer, value_.price)

        writer.name("participationPrice")
        priceAdapter.toJson(writer, value_.participationPrice)

        writer.name("accountDetails")
        accountDetailsAdapter.toJson(writer, value_.accountDetails)

        writer.name("text")
        stringAdapter.toJson(writer, value_.text)

        writer.name("orders")
        ordersAdapter.toJson(writer, value_.orders)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VelnoTroDetailsResponseData)"
}
