/*
 * Reads and writes SettingsAccountDto as JSON with Moshi. fromJson walks the object's keys,
 * matches each by index against options, and decodes values with the string adapter or the
 * MoneyDto-list adapter that were taken from the Moshi instance at construction. A bit mask
 * records whether totalValue appeared. If it appeared, the public constructor is called; otherwise
 * the Kotlin default-argument constructor is found by reflection and cached. toJson writes all
 * four keys in declaration order.
 */
package inv.feature.portfolio.settings.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.portfolio.core.api.data.model.MoneyDto
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SettingsAccountDtoJsonAdapter(moshiAdapterFactory: Moshi) : JsonAdapter<SettingsAccountDto>() {

    /**
     * Reflective default-argument constructor, stored after its first lookup; volatile so other
     * threads see the stored value, though concurrent first calls may each look it up.
     */
    @Volatile
    private var constructorCache: Constructor<SettingsAccountDto>? = null

    /**
     * The key order fixes the indices that selectName returns and that the when branches below
     * rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "number", "totalValue")

    private val stringAdapter: JsonAdapter<String> = moshiAdapterFactory.adapter(String::class.java, emptySet(), "type")

    private val listOfMoneyDtoAdapter: JsonAdapter<List<MoneyDto>> =
        moshiAdapterFactory.adapter(Types.newParameterizedType(List::class.java, MoneyDto::class.java), emptySet(), "totalValue")

    override fun fromJson(reader: JsonReader): SettingsAccountDto {
        var type: String? = null
        var name: String? = null
        var number: String? = null
        var totalValue: List<MoneyDto>? = null
        // Starts with every bit set; bit 3 stands for totalValue and is cleared once that key is
        // read.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values, so extra fields are
            // ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required string throws at once, while an absent
                    // key is caught only after the loop.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                }
                3 -> {
                    totalValue = listOfMoneyDtoAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so a present key, null
                    // or not, takes the direct constructor path.
                    mask0 = mask0 and (8.inv())
                }
            }
        }
        reader.endObject()

        // Example: -1 with bit 3 cleared is -9, meaning totalValue was seen; the only other
        // possible value is -1.
        if (mask0 == -9) {
            // Required fields are checked in the order type, name, number, so the first missing
            // one in that order is the one reported.
            return with(type ?: throw Util.missingProperty("type", "type", reader)) {
                val accountName = name
                if (accountName != null) {
                    val accountNumber = number
                    if (accountNumber != null) {
                        SettingsAccountDto(
                            this,
                            accountName,
                            accountNumber,
                            totalValue,
                        )
                    } else {
                        throw Util.missingProperty("number", "number", reader)
                    }
                } else {
                    throw Util.missingProperty("name", "name", reader)
                }
            }
        } else {
            // totalValue was absent, so the synthetic constructor fills in its default
            return (constructorCache ?: SettingsAccountDto::class.java.getDeclaredConstructor(
                String::class.java, // 0
                String::class.java, // 1
                String::class.java, // 2
                List::class.java, // 3
                Int::class.javaPrimitiveType, // 4
                Util.DEFAULT_CONSTRUCTOR_MARKER // 5
            ).also { constructorCache = it }).newInstance(
                type ?: throw Util.missingProperty("type", "type", reader), // 0
                name ?: throw Util.missingProperty("name", "name", reader), // 1
                number ?: throw Util.missingProperty("number", "number", reader), // 2
                totalValue, // 3
                mask0, // 4
                null // 5
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SettingsAccountDto?): Unit {
        if (value == null) {
            // Null input is rejected rather than written as a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("number")
        stringAdapter.toJson(writer, value.number)

        writer.name("totalValue")
        listOfMoneyDtoAdapter.toJson(writer, value.totalValue)

        writer.endObject()
    }

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(SettingsAccountDto)") }
}
