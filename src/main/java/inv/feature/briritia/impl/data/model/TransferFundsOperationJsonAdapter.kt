/*
 * Converts TransferFundsOperation to and from a JSON object with Moshi. fromJson reads the keys in
 * any order into local nullables and tracks in a bit mask whether the defaulted "type" key was
 * seen. It then builds the object through the plain constructor, or, when "type" is absent,
 * through the Kotlin synthetic default constructor, found by reflection and cached in
 * constructorRef. toJson writes all twelve keys in a fixed order through the same delegate
 * adapters the reader uses.
 */
package inv.feature.briritia.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.parser.adapter.DoubleConversion
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

/**
 * Built with a Moshi instance that must be able to supply every delegate adapter below; all of
 * them are looked up once, when the adapter is constructed.
 */
internal class TransferFundsOperationJsonAdapter(moshi: Moshi) : JsonAdapter<TransferFundsOperation>() {
    @Volatile
    private var constructorRef: Constructor<TransferFundsOperation>? = null
    /**
     * The key order fixes the indexes that selectName returns, so index 7 is "type" and must stay
     * in step with the 0x80 bit used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("portfolio_account_id", "portfolio_account_id_recipient", "agreement_number", "agreement_number_recipient", "money_account_code", "money_account_code_recipient", "currency", "type", "total_sum", "simple_signature", "simple_signature_time", "time_happened")
    /**
     * Shared by every non-null String property, type included; the last argument only names the
     * property in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "portfolioAccountId")
    /**
     * Requested with the DoubleConversion qualifier, so the Moshi instance needs an adapter
     * registered for that qualifier, or constructing this class fails.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter<BigDecimal>(BigDecimal::class.java, setOf(DoubleConversion()), "totalSum")
    /**
     * Lets a JSON null for simple_signature come through as null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "signature")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "timeHappened")

    override fun toString(): String = ListHashHelper.buildString(44, "GeneratedJsonAdapter(TransferFundsOperation)")

    /**
     * Returns the object or throws. A required key whose value is null fails on the spot with
     * unexpectedNull, while an absent one fails with missingProperty only after the whole object
     * has been read. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): TransferFundsOperation? {
        reader.beginObject()
        var portfolioAccountId: String? = null
        var portfolioAccountIdRcpt: String? = null
        var agreementNumber: String? = null
        var agreementNumberRcpt: String? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON
        var mask = -1
        var moneyAccountCode: String? = null
        var moneyAccountCodeRcpt: String? = null
        var currency: String? = null
        var type: String? = null
        var totalSum: BigDecimal? = null
        var signature: String? = null
        var simpleSignatureTime: String? = null
        var timeHappened: Long? = null
        // Unknown keys, for which selectName returns -1, are skipped together with their values,
        // so extra fields in the payload are ignored.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    portfolioAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portfolioAccountId", "portfolio_account_id", reader)
                }

                1 -> {
                    portfolioAccountIdRcpt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portfolioAccountIdRcpt", "portfolio_account_id_recipient", reader)
                }

                2 -> {
                    agreementNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agreementNumber", "agreement_number", reader)
                }

                3 -> {
                    agreementNumberRcpt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agreementNumberRcpt", "agreement_number_recipient", reader)
                }

                4 -> {
                    moneyAccountCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moneyAccountCode", "money_account_code", reader)
                }

                5 -> {
                    moneyAccountCodeRcpt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moneyAccountCodeRcpt", "money_account_code_recipient", reader)
                }

                6 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                }

                7 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // Clears bit 7, the position of type among the constructor parameters: -1
                    // (0xFFFFFFFF) and not 0x80 gives 0xFFFFFF7F, which is -129.
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    totalSum = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalSum", "total_sum", reader)
                }

                9 -> {
                    // There is no null check here, so a null or missing signature both end up as
                    // null.
                    signature = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    simpleSignatureTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("simpleSignatureTime", "simple_signature_time", reader)
                }

                11 -> {
                    timeHappened = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeHappened", "time_happened", reader)
                }
            }
        }
        reader.endObject()
        // A mask of -129 means type was read, so every value is known and the public constructor
        // runs; the cast cannot fail because case 7 never stores null. With type absent, mask
        // stays -1 and control falls through to the reflective path.
        if (mask == -129) {
            return TransferFundsOperation(portfolioAccountId ?: throw Util.missingProperty("portfolioAccountId", "portfolio_account_id", reader), portfolioAccountIdRcpt ?: throw Util.missingProperty("portfolioAccountIdRcpt", "portfolio_account_id_recipient", reader), agreementNumber ?: throw Util.missingProperty("agreementNumber", "agreement_number", reader), agreementNumberRcpt ?: throw Util.missingProperty("agreementNumberRcpt", "agreement_number_recipient", reader), moneyAccountCode ?: throw Util.missingProperty("moneyAccountCode", "money_account_code", reader), moneyAccountCodeRcpt ?: throw Util.missingProperty("moneyAccountCodeRcpt", "money_account_code_recipient", reader), currency ?: throw Util.missingProperty("currency", "currency", reader), type as String, totalSum ?: throw Util.missingProperty("totalSum", "total_sum", reader), signature, simpleSignatureTime ?: throw Util.missingProperty("simpleSignatureTime", "simple_signature_time", reader), timeHappened ?: throw Util.missingProperty("timeHappened", "time_happened", reader))
        }
        // Missing "type": go through the synthetic constructor so that its default applies
        var constructor = constructorRef
        if (constructor == null) {
            // Mirrors the synthetic constructor's signature: the twelve properties, an Int mask,
            // then the marker type. Long::class.java and Int::class.java are the primitive long
            // and int that this constructor expects.
            val parameterTypes = arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, BigDecimal::class.java, String::class.java, String::class.java, Long::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER!!)
            constructor = TransferFundsOperation::class.java.getDeclaredConstructor(*parameterTypes)
            constructorRef = constructor
        }
        // Here type is passed as null, and bit 7 still set in mask makes the constructor
        // substitute FoundsType.FUNDS_TRANSFER.value; the final null fills the marker slot.
        // Required values are still checked for absence first, in parameter order, so the first
        // missing one is the one reported.
        return constructor.newInstance(
            portfolioAccountId ?: throw Util.missingProperty("portfolioAccountId", "portfolio_account_id", reader),
            portfolioAccountIdRcpt ?: throw Util.missingProperty("portfolioAccountIdRcpt", "portfolio_account_id_recipient", reader),
            agreementNumber ?: throw Util.missingProperty("agreementNumber", "agreement_number", reader),
            agreementNumberRcpt ?: throw Util.missingProperty("agreementNumberRcpt", "agreement_number_recipient", reader),
            moneyAccountCode ?: throw Util.missingProperty("moneyAccountCode", "money_account_code", reader),
            moneyAccountCodeRcpt ?: throw Util.missingProperty("moneyAccountCodeRcpt", "money_account_code_recipient", reader),
            currency ?: throw Util.missingProperty("currency", "currency", reader),
            type,
            totalSum ?: throw Util.missingProperty("totalSum", "total_sum", reader),
            signature,
            simpleSignatureTime ?: throw Util.missingProperty("simpleSignatureTime", "simple_signature_time", reader),
            timeHappened ?: throw Util.missingProperty("timeHappened", "time_happened", reader),
            mask,
            null
        )
    }

    /**
     * Rejects a null value instead of writing JSON null; a caller that needs null must wrap the
     * adapter with nullSafe(). Every key, type included, is written each time, so output read back
     * by fromJson always takes the public-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: TransferFundsOperation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portfolio_account_id")
        stringAdapter.toJson(writer, value_.portfolioAccountId)
        writer.name("portfolio_account_id_recipient")
        stringAdapter.toJson(writer, value_.portfolioAccountIdRcpt)
        writer.name("agreement_number")
        stringAdapter.toJson(writer, value_.agreementNumber)
        writer.name("agreement_number_recipient")
        stringAdapter.toJson(writer, value_.agreementNumberRcpt)
        writer.name("money_account_code")
        stringAdapter.toJson(writer, value_.moneyAccountCode)
        writer.name("money_account_code_recipient")
        stringAdapter.toJson(writer, value_.moneyAccountCodeRcpt)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("total_sum")
        bigDecimalAdapter.toJson(writer, value_.totalSum)
        writer.name("simple_signature")
        // A null signature goes to the writer as a null value; whether the key then appears
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.signature)
        writer.name("simple_signature_time")
        stringAdapter.toJson(writer, value_.simpleSignatureTime)
        writer.name("time_happened")
        longAdapter.toJson(writer, value_.timeHappened)
        writer.endObject()
    }
}
