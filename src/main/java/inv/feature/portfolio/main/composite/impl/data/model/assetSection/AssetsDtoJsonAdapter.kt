/*
 * Converts AssetsDto to and from JSON with Moshi. By Moshi's codegen naming convention it is the
 * adapter used for the @JsonClass(generateAdapter = true) class. Each list is handed to a List
 * adapter resolved from the Moshi instance at construction. fromJson reads the object's keys in
 * any order, matches each against a fixed options table by index, and builds the DTO once the
 * object closes. toJson writes both keys in declaration order.
 */
package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AssetsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AssetsDto>() {
    /**
     * The position of each name here is the number that selectName returns and that the when
     * branches in fromJson match on, so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("securities",
			"currencies")

    private val securitiesAdapter: JsonAdapter<List<AssetSecurityDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        AssetSecurityDto::class.java), emptySet(), "securities")

    private val currenciesAdapter: JsonAdapter<List<AssetCurrencyDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        AssetCurrencyDto::class.java), emptySet(), "currencies")

    override fun fromJson(reader: JsonReader): AssetsDto {
        reader.beginObject()
        var securities: List<AssetSecurityDto>? = null
        var currencies: List<AssetCurrencyDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> securities = this.securitiesAdapter.fromJson(reader)
                1 -> currencies = this.currenciesAdapter.fromJson(reader)
                -1 -> {
								// Unknown name, skip it.
                                reader.skipName()
                                reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Neither field is checked, so an absent key and a JSON null both give null. For example,
        // {"securities":[]} becomes AssetsDto(emptyList, null), and a repeated key keeps its last
        // value.
        return AssetsDto(securities, currencies)
    }

    override fun toJson(writer: JsonWriter, value: AssetsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("securities")
        this.securitiesAdapter.toJson(writer, value.securities)
        writer.name("currencies")
        this.currenciesAdapter.toJson(writer, value.currencies)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AssetsDto" + ")"
    }
}
