/*
 * Converts WithdrawFundsOperation to and from its snake_case JSON form. fromJson reads keys in any
 * order into nullable locals and rejects explicit nulls for every field except signature. It also
 * tracks in mask whether "type", the only field with a default, was seen. When type was seen,
 * fromJson calls the public constructor directly. Otherwise it finds the Kotlin defaults
 * constructor by reflection, caches it in constructorRef, and calls it with the mask so that the
 * default type is applied. toJson writes all ten keys in a fixed order using the same adapters.
 */
package inv.feature.briritia.impl.data.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.parser.adapter.DoubleConversion
import java.lang.reflect.Constructor
import java.math.BigDecimal
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class WithdrawFundsOperationJsonAdapter(moshi: Moshi) : JsonAdapter<WithdrawFundsOperation>() {
    /**
     * The index of each name is what selectName returns, and it must match branches 0 to 9 in
     * fromJson; there is one name per constructor parameter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "portfolio_account_id", "agreement_number",
        "money_account_code", "currency", "type", "total_sum", "funds_output_all",
        "simple_signature", "simple_signature_time", "time_happened"
    )

    /**
     * Shared by every non-null String field: portfolio_account_id, agreement_number,
     * money_account_code, currency, type and simple_signature_time.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "portfolioAccountId"
    )

    private val totalSumAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        setOf(DoubleConversion()),
        "totalSum"
    )

    private val fundsOutputAllAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "fundsOutputAll"
    )

    /**
     * Declared nullable because simple_signature may be null; fromJson uses it without a null
     * check.
     */
    private val signatureAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "signature"
    )

    private val timeHappenedAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "timeHappened"
    )

    /**
     * Cached after the first reflective lookup. Volatile makes the cached constructor visible
     * across threads, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WithdrawFundsOperation>? = null

    override fun toString(): String = ListHashHelper.buildString(44, "GeneratedJsonAdapter(WithdrawFundsOperation)")

    override fun fromJson(reader: JsonReader): WithdrawFundsOperation {
        reader.beginObject()
        // mask starts with every bit set, and each bit stands for a constructor parameter in
        // declaration order. Only bit 4 (type, the fifth parameter) is ever cleared.
        var mask = -1
        var portfolioAccountId: String? = null
        var agreementNumber: String? = null
        var moneyAccountCode: String? = null
        var currency: String? = null
        var type: String? = null
        var totalSum: BigDecimal? = null
        var fundsOutputAll: Boolean? = null
        var signature: String? = null
        var simpleSignatureTime: String? = null
        var timeHappened: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    portfolioAccountId = stringAdapter.fromJson(reader)
                    if (portfolioAccountId == null) {
                        throw Util.unexpectedNull(
                            "portfolioAccountId",
                            "portfolio_account_id",
                            reader
                        )
                    }
                }
                1 -> {
                    agreementNumber = stringAdapter.fromJson(reader)
                    if (agreementNumber == null) {
                        throw Util.unexpectedNull(
                            "agreementNumber",
                            "agreement_number",
                            reader
                        )
                    }
                }
                2 -> {
                    moneyAccountCode = stringAdapter.fromJson(reader)
                    if (moneyAccountCode == null) {
                        throw Util.unexpectedNull(
                            "moneyAccountCode",
                            "money_account_code",
                            reader
                        )
                    }
                }
                3 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull(
                            "currency",
                            "currency",
                            reader
                        )
                    }
                }
                4 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader
                        )
                    }
                    // This computes -1 and not 0x10 = -17. It runs only after the null check, so a
                    // JSON null for type throws instead of falling back to the default.
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    totalSum = totalSumAdapter.fromJson(reader)
                    if (totalSum == null) {
                        throw Util.unexpectedNull(
                            "totalSum",
                            "total_sum",
                            reader
                        )
                    }
                }
                6 -> {
                    fundsOutputAll = fundsOutputAllAdapter.fromJson(reader)
                    if (fundsOutputAll == null) {
                        throw Util.unexpectedNull(
                            "fundsOutputAll",
                            "funds_output_all",
                            reader
                        )
                    }
                }
                // There is no null check here, so an explicit null and an absent key both leave
                // signature null, which the property allows.
                7 -> signature = signatureAdapter.fromJson(reader)
                8 -> {
                    simpleSignatureTime = stringAdapter.fromJson(reader)
                    if (simpleSignatureTime == null) {
                        throw Util.unexpectedNull(
                            "simpleSignatureTime",
                            "simple_signature_time",
                            reader
                        )
                    }
                }
                9 -> {
                    timeHappened = timeHappenedAdapter.fromJson(reader)
                    if (timeHappened == null) {
                        throw Util.unexpectedNull(
                            "timeHappened",
                            "time_happened",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()

        // Only "type" has a default; -17 means it was present in the JSON
        if (mask == -17) {
            // Required fields are checked in declaration order, so the first missing one is the
            // one reported.
            if (portfolioAccountId == null) {
                throw Util.missingProperty("portfolioAccountId", "portfolio_account_id", reader)
            }
            if (agreementNumber == null) {
                throw Util.missingProperty("agreementNumber", "agreement_number", reader)
            }
            if (moneyAccountCode == null) {
                throw Util.missingProperty("moneyAccountCode", "money_account_code", reader)
            }
            if (currency == null) {
                throw Util.missingProperty("currency", "currency", reader)
            }
            if (totalSum == null) {
                throw Util.missingProperty("totalSum", "total_sum", reader)
            }
            if (fundsOutputAll == null) {
                throw Util.missingProperty("fundsOutputAll", "funds_output_all", reader)
            }
            if (simpleSignatureTime == null) {
                throw Util.missingProperty("simpleSignatureTime", "simple_signature_time", reader)
            }
            if (timeHappened == null) {
                throw Util.missingProperty("timeHappened", "time_happened", reader)
            }

            // type!! cannot fail here, because bit 4 is cleared only right after type received a
            // non-null value.
            return WithdrawFundsOperation(
                portfolioAccountId = portfolioAccountId,
                agreementNumber = agreementNumber,
                moneyAccountCode = moneyAccountCode,
                currency = currency,
                type = type!!,
                totalSum = totalSum,
                fundsOutputAll = fundsOutputAll,
                signature = signature,
                simpleSignatureTime = simpleSignatureTime,
                timeHappened = timeHappened.toLong()
            )
        }

        // This path is reached only when "type" was absent, so type is null. The parameter list
        // mirrors the data class, followed by the Int mask and the marker, and must change
        // whenever the class's parameters change.
        val localConstructor = constructorRef ?: WithdrawFundsOperation::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            BigDecimal::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The elvis throws run in argument order, so missing-field errors match those of the
        // direct path. type is passed as null and mask is still -1 with bit 4 set, so the
        // constructor substitutes FoundsType.FUNDS_OUTPUT.value. The boxed Boolean and Long are
        // unboxed by reflection for the primitive parameters.
        return localConstructor.newInstance(
            portfolioAccountId ?: throw Util.missingProperty("portfolioAccountId", "portfolio_account_id", reader),
            agreementNumber ?: throw Util.missingProperty("agreementNumber", "agreement_number", reader),
            moneyAccountCode ?: throw Util.missingProperty("moneyAccountCode", "money_account_code", reader),
            currency ?: throw Util.missingProperty("currency", "currency", reader),
            type,
            totalSum ?: throw Util.missingProperty("totalSum", "total_sum", reader),
            fundsOutputAll ?: throw Util.missingProperty("fundsOutputAll", "funds_output_all", reader),
            signature,
            simpleSignatureTime ?: throw Util.missingProperty("simpleSignatureTime", "simple_signature_time", reader),
            timeHappened ?: throw Util.missingProperty("timeHappened", "time_happened", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: WithdrawFundsOperation?) {
        // Null values are refused; callers that need nullable output wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("portfolio_account_id")
        stringAdapter.toJson(writer, value_.portfolioAccountId)

        writer.name("agreement_number")
        stringAdapter.toJson(writer, value_.agreementNumber)

        writer.name("money_account_code")
        stringAdapter.toJson(writer, value_.moneyAccountCode)

        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)

        // type is always written, even when it holds the default value, so reading the output back
        // takes the direct-constructor path.
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("total_sum")
        totalSumAdapter.toJson(writer, value_.totalSum)

        writer.name("funds_output_all")
        fundsOutputAllAdapter.toJson(writer, value_.fundsOutputAll)

        // A null signature is handed to the adapter unchanged, and whether the key then appears
        // depends on the writer's serializeNulls setting.
        writer.name("simple_signature")
        signatureAdapter.toJson(writer, value_.signature)

        writer.name("simple_signature_time")
        stringAdapter.toJson(writer, value_.simpleSignatureTime)

        writer.name("time_happened")
        timeHappenedAdapter.toJson(writer, value_.timeHappened)

        writer.endObject()
    }
}
