/*
 * Converts AccountsResponseDto to and from a JSON object using Moshi's streaming reader and
 * writer. fromJson makes one pass over the object's keys and keeps the values in nullable locals.
 * It builds the data class only after endObject, so the required-field checks run once the whole
 * object has been read. Each list element goes to the AccountDto adapter that Moshi resolves
 * behind accountsAdapter.
 */
package inv.feature.portfolio.core.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AccountsResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountsResponseDto>() {

    /**
     * selectName returns the position of a key in this list, so branches 0, 1 and 2 in fromJson
     * must stay in this exact order.
     */
    private val options = JsonReader.Options.of(
        "accounts",
        "bc_response_received",
        "is_qualified",
    )



    private val accountsAdapter = moshi.adapter<List<AccountsResponseDto.AccountDto>>(
        Types.newParameterizedType(List::class.java, AccountsResponseDto.AccountDto::class.java),
        emptySet(),
        "accounts",
    )
    /**
     * One Boolean delegate serves both flags. The last argument only labels lookup errors.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "bcResponseReceived")

    override fun fromJson(reader: JsonReader): AccountsResponseDto {
        var accounts: List<AccountsResponseDto.AccountDto>? = null
        var bcResponseReceived: Boolean? = null
        var isQualified: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A JSON null for any of the three keys
            // throws unexpectedNull at once.
            when (reader.selectName(options)) {
                0 -> {
                    accounts = accountsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accounts", "accounts", reader)
                }
                1 -> {
                    bcResponseReceived = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bcResponseReceived", "bc_response_received", reader)
                }
                2 -> {
                    isQualified = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isQualified", "is_qualified", reader)
                }
                -1 -> {
                    // An unknown key (-1) is skipped along with its value, so extra fields in the
                    // payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that was never seen leaves its local null and throws missingProperty. For example,
        // an object with only accounts and is_qualified fails on bc_response_received.
        return AccountsResponseDto(
            accounts = accounts ?: throw Util.missingProperty("accounts", "accounts", reader),
            bcResponseReceived = bcResponseReceived ?: throw Util.missingProperty("bcResponseReceived", "bc_response_received", reader),
            isQualified = isQualified ?: throw Util.missingProperty("isQualified", "is_qualified", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountsResponseDto?) {
        // Writing a null response needs the nullSafe() wrapper named in the message.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("accounts")
        accountsAdapter.toJson(writer, value.accounts)

        writer.name("bc_response_received")
        booleanAdapter.toJson(writer, value.bcResponseReceived)

        writer.name("is_qualified")
        booleanAdapter.toJson(writer, value.isQualified)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccountsResponseDto)"
}
