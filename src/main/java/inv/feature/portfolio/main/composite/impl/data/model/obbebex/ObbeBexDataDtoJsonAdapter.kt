/*
 * Converts ObbeBexDataDto to and from a JSON object holding totalMarginStatus and agreements.
 * fromJson collects the fields into locals in any order. It then requires totalMarginStatus but
 * leaves agreements null when the key is missing or null. toJson writes both keys in a fixed
 * order.
 */
package inv.feature.portfolio.main.composite.impl.data.model.obbebex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class ObbeBexDataDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ObbeBexDataDto>() {

    /**
     * Positions 0 and 1 are the indices that selectName returns and that fromJson handles in its
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalMarginStatus", "agreements")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "totalMarginStatus"
    )
    /**
     * Each list entry is read with the adapter that moshi returns for ObbeBexAgreementDataDto,
     * so each entry's own required fields still apply.
     */
    private val agreementsAdapter: JsonAdapter<List<ObbeBexAgreementDataDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ObbeBexAgreementDataDto::class.java),
        emptySet(), "agreements"
    )

    override fun fromJson(reader: JsonReader): ObbeBexDataDto {
        var totalMarginStatus: String? = null
        var agreements: List<ObbeBexAgreementDataDto>? = null
        var _reader = reader
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> totalMarginStatus = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
                    "totalMarginStatus", "totalMarginStatus", _reader
                )
                // No null check here, so a JSON null and an absent key both leave agreements as
                // null.
                1 -> agreements = agreementsAdapter.fromJson(_reader)
                -1 -> {
                    // Skips the unmatched key and its whole value, including nested arrays or
                    // objects.
                    _reader.skipName(); _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Checked after endObject, so a missing totalMarginStatus is reported only once the object
        // is fully read.
        return ObbeBexDataDto(
            totalMarginStatus = totalMarginStatus
                ?: throw Util.missingProperty("totalMarginStatus", "totalMarginStatus", _reader),
            agreements = agreements
        )
    }

    override fun toJson(writer: JsonWriter, value_: ObbeBexDataDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        var _writer = writer
        _writer.beginObject()
        _writer.name("totalMarginStatus")
        stringAdapter.toJson(_writer, value_.totalMarginStatus)
        _writer.name("agreements")
        // agreementsAdapter receives the list even when it is null, so what is written for a null
        // list comes from that adapter rather than from this class.
        agreementsAdapter.toJson(_writer, value_.agreements)
        _writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(ObbeBexDataDto)")
    }
}
