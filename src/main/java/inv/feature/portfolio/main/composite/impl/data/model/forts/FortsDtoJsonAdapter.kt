/*
 * Converts FortsDto to and from JSON and delegates the contract list and the two nested objects to
 * adapters resolved from Moshi at construction. fromJson reads keys in any order into nullable
 * locals. It rejects an explicit null for moneyLimits or groupData as soon as it is read, and
 * after endObject it rejects either one whose key never appeared. contracts is never checked.
 * toJson writes the three keys in declaration order.
 */
package inv.feature.portfolio.main.composite.impl.data.model.forts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FortsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<FortsDto>() {

    /**
     * Indices 0, 1 and 2 here correspond to the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "contracts",
            "moneyLimits", "groupData",
        )

    /**
     * Each element goes through the adapter Moshi resolves for FortsContractDto, so a single
     * contract with a missing required field makes the whole FortsDto parse fail.
     */
    private val contractsAdapter: JsonAdapter<List<FortsContractDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FortsContractDto::class.java,
            ),
            emptySet(), "contracts",
        )

    private val moneyLimitsAdapter: JsonAdapter<FortsMoneyLimitsDto> =
        moshi.adapter(
            FortsMoneyLimitsDto::class.java,
            emptySet(), "moneyLimits",
        )

    private val groupDataAdapter: JsonAdapter<FortsGroupDataDto> =
        moshi.adapter(
            FortsGroupDataDto::class.java,
            emptySet(), "groupData",
        )

    override fun fromJson(reader: JsonReader): FortsDto {
        reader.beginObject()
        var contracts: List<FortsContractDto>? = null
        var moneyLimits: FortsMoneyLimitsDto? = null
        var groupData: FortsGroupDataDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent key and a JSON null both leave contracts null, while an empty array
                // gives an empty list, so later code can see two distinct empty states.
                0 -> contracts = contractsAdapter.fromJson(reader)
                1 -> {
                    moneyLimits = moneyLimitsAdapter.fromJson(reader)
                    if (moneyLimits == null) {
                        throw Util.unexpectedNull(
                            "moneyLimits", "moneyLimits",
                            reader,
                        )
                    }
                }
                2 -> {
                    groupData = groupDataAdapter.fromJson(reader)
                    if (groupData == null) {
                        throw Util.unexpectedNull(
                            "groupData", "groupData",
                            reader,
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"contracts": [], "groupData": {...}} gets through the loop and then fails
        // here naming moneyLimits. moneyLimits is checked first, so it is the one reported when
        // both are missing.
        if (moneyLimits == null) {
            throw Util.missingProperty(
                "moneyLimits", "moneyLimits",
                reader,
            )
        }
        if (groupData == null) {
            throw Util.missingProperty(
                "groupData", "groupData",
                reader,
            )
        }
        return FortsDto(
            contracts = contracts,
            moneyLimits = moneyLimits,
            groupData = groupData,
        )
    }

    /**
     * A null FortsDto throws instead of being written as JSON null; wrap the adapter with
     * nullSafe() where a null must be written.
     */
    override fun toJson(writer: JsonWriter, value: FortsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contracts")
        contractsAdapter.toJson(writer, value.contracts)
        writer.name("moneyLimits")
        moneyLimitsAdapter.toJson(writer, value.moneyLimits)
        writer.name("groupData")
        groupDataAdapter.toJson(writer, value.groupData)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "FortsDto" + ")"
    }
}
