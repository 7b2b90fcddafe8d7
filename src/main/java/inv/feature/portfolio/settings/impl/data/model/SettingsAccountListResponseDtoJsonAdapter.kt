/*
 * Reads and writes SettingsAccountListResponseDto as JSON, handing the accounts list to the
 * SettingsAccountDto list adapter obtained from Moshi at construction.
 */
package inv.feature.portfolio.settings.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SettingsAccountListResponseDtoJsonAdapter(moshiAdapterFactory: Moshi) : JsonAdapter<SettingsAccountListResponseDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("accounts")

    private val listOfSettingsAccountDtoAdapter: JsonAdapter<List<SettingsAccountDto>> = moshiAdapterFactory.adapter(Types.newParameterizedType(List::class.java, SettingsAccountDto::class.java), emptySet(), "accounts")

    override fun fromJson(reader: JsonReader): SettingsAccountListResponseDto {
        var accounts: List<SettingsAccountDto>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // Only accounts is matched; any other key is skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null list throws here; if the key is absent, accounts stays null
                    // and the check after the loop throws instead.
                    accounts = listOfSettingsAccountDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accounts", "accounts", reader)
                }
            }
        }
        reader.endObject()
        // The missing-property check runs after endObject, so the whole object has been consumed
        // before it can throw.
        return SettingsAccountListResponseDto(accounts ?: throw Util.missingProperty("accounts", "accounts", reader))
    }

    override fun toJson(writer: JsonWriter, value: SettingsAccountListResponseDto?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("accounts")
        // The list is written through the element adapter, which serializes each account in list
        // order.
        listOfSettingsAccountDtoAdapter.toJson(writer, value.accounts)

        writer.endObject()
    }

    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(SettingsAccountListResponseDto)") }
}
