/*
 * Converts the top-level agreements object to and from JSON. The array itself goes to a List
 * adapter obtained from Moshi, which in turn parses each element. fromJson collects the one known
 * key and skips all others. It builds the object only after the closing brace, so a missing or
 * null agreements key fails the whole parse.
 */
package inv.feature.portfolio.core.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("unused", "RedundantVisibilityModifier", "SpellCheckingInspection")
public class AgreementsResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AgreementsResponseDto>() {
    /**
     * Index 0 is the only branch selectName can match here; every other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("agreements")

    private val agreementsAdapter: JsonAdapter<List<AgreementsResponseDto.AgreementDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AgreementsResponseDto.AgreementDto::class.java),
            emptySet(), "agreements")

    public override fun fromJson(reader: JsonReader): AgreementsResponseDto {
        // Stays null until the key is seen, so the check at construction is what turns an absent
        // key into a missingProperty error.
        var agreements: List<AgreementsResponseDto.AgreementDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list, and a repeated agreements
                // key overwrites the earlier list.
                0 -> agreements = agreementsAdapter.fromJson(reader) ?: throw unexpectedNull("agreements",
                        "agreements", reader)
                -1 -> {
                    // Both calls are needed: skipName drops the unknown key, and skipValue
                    // consumes its whole value, nested arrays or objects included, so the loop
                    // stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AgreementsResponseDto(agreements = agreements ?: throw missingProperty("agreements", "agreements",
                reader))
    }

    public override fun toJson(writer: JsonWriter, value_: AgreementsResponseDto?) {
        if (value_ == null) {
            // Null cannot be written directly; callers that need nullable output must use the
            // nullSafe wrapper the message names.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agreements")
        agreementsAdapter.toJson(writer, value_.agreements)
        writer.endObject()
    }

    /**
     * 43 is the exact length of GeneratedJsonAdapter(AgreementsResponseDto): 21 + 21 + 1
     * characters.
     */
    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("AgreementsResponseDto").append(')') }
}
