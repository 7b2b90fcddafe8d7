/*
 * Converts the response data of InstrumentsShortOldQuery between JSON and Kotlin objects through
 * four adapters that feed one another: Data reads the instruments list, each element goes to
 * Instrument, and Instrument passes its companyData and bondParams values to CompanyData and
 * BondParams. Every fromJson follows one pattern: start each field as null, loop on
 * reader.selectName against that adapter's RESPONSE_NAMES, send the returned index to the matching
 * scalar or nested adapter, then build the model. Each toJson writes the same keys in the same
 * order, and null values are written out rather than skipped. Nested objects go through obj(),
 * which opens and closes the JSON object around the inner adapter's fields.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import inv.network.apollo.InstrumentsShortOldQuery
import inv.network.data.adapter.BigDecimalAdapter
import java.math.BigDecimal

object InstrumentsShortOldQuery_ResponseAdapter {
    /**
     * Top-level adapter for the query's data object, whose only field is the instruments list.
     */
    object Data : Adapter<InstrumentsShortOldQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsShortOldQuery.Data {
            // Stays null when the response has no instruments key, and the model accepts that
            // null.
            var instruments: List<InstrumentsShortOldQuery.Instrument?>? = null

            while (true) {
                // selectName gives the position of the current key in RESPONSE_NAMES. Any result
                // without a branch of its own falls to else, which ends the loop, so the branch
                // numbers must follow the list order.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Three layers, from the outside in: the list itself may be null, it holds
                    // Instrument objects, and each element may be null too. A response of [null,
                    // {...}] therefore gives a two-element list whose first entry is null.
                    0 -> instruments = NullableAdapter(ListAdapter(NullableAdapter(Instrument.obj()))).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return InstrumentsShortOldQuery.Data(
                instruments = instruments
            )
        }

        /**
         * Writes only the key and its value. The enclosing braces come from whoever wraps this
         * adapter, for example with obj().
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsShortOldQuery.Data) {
            writer.name("instruments")
            // Uses the same adapter chain as fromJson, so null elements and a null list round-trip
            // unchanged.
            NullableAdapter(ListAdapter(NullableAdapter(Instrument.obj()))).toJson(writer, customScalarAdapters, value.instruments)
        }

        /**
         * Index 0 here is the 0 branch in fromJson above.
         */
        val RESPONSE_NAMES = listOf("instruments")
    }

    /**
     * Reads and writes one instrument. Twenty-four keys map to twenty-four branches, and only id
     * is non-nullable.
     */
    object Instrument : Adapter<InstrumentsShortOldQuery.Instrument> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsShortOldQuery.Instrument {
            // Each local starts as null, so any key missing from the response leaves that property
            // null in the model.
            var id: String? = null
            var exchange: String? = null
            var classCode: String? = null
            var settlementType: String? = null
            var ticker: String? = null
            var name: String? = null
            var isin: String? = null
            var lotSize: Int? = null
            var typeName: String? = null
            var mainTypeName: String? = null
            var marketCode: String? = null
            var currency: String? = null
            var minStep: BigDecimal? = null
            var faceValue: BigDecimal? = null
            var issuerId: Long? = null
            var isActiveForTrade: Boolean? = null
            var isActive: Boolean? = null
            var asset: String? = null
            var isPrimary: Boolean? = null
            var placementDate: String? = null
            var isEveningSession: Boolean? = null
            var isQualified: Boolean? = null
            var companyData: InstrumentsShortOldQuery.CompanyData? = null
            var bondParams: InstrumentsShortOldQuery.BondParams? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Only id uses the non-nullable StringAdapter, in line with the non-null id
                    // the model is built with below.
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> exchange = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> classCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> settlementType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> ticker = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> isin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> lotSize = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    8 -> typeName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> mainTypeName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    10 -> marketCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    11 -> currency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // NullableAdapter deals with a JSON null itself, so BigDecimalAdapter only
                    // ever receives a present value. The same holds for faceValue and couponValue.
                    12 -> minStep = NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
                    13 -> faceValue = NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
                    // LongAdapter has no nullable form among the imports, so it is wrapped the
                    // same way as the BigDecimal fields.
                    14 -> issuerId = NullableAdapter(LongAdapter).fromJson(reader, customScalarAdapters)
                    15 -> isActiveForTrade = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    16 -> isActive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    17 -> asset = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    18 -> isPrimary = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    19 -> placementDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    20 -> isEveningSession = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    21 -> isQualified = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // companyData and bondParams are nested objects. obj() makes the inner adapter
                    // read inside their braces, and NullableAdapter accepts null for the whole
                    // object.
                    22 -> companyData = NullableAdapter(CompanyData.obj()).fromJson(reader, customScalarAdapters)
                    23 -> bondParams = NullableAdapter(BondParams.obj()).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // id!! throws NullPointerException when the response had no id key, so every
            // instrument must carry one.
            return InstrumentsShortOldQuery.Instrument(
                id = id!!,
                exchange = exchange,
                classcode = classCode,
                settlementType = settlementType,
                ticker = ticker,
                name = name,
                isin = isin,
                lotSize = lotSize,
                typeName = typeName,
                mainTypeName = mainTypeName,
                marketCode = marketCode,
                currency = currency,
                minStep = minStep,
                faceValue = faceValue,
                issuerId = issuerId,
                isActiveForTrade = isActiveForTrade,
                isActive = isActive,
                asset = asset,
                isPrimary = isPrimary,
                placementDate = placementDate,
                isEveningSession = isEveningSession,
                isQualified = isQualified,
                companyData = companyData,
                bondParams = bondParams
            )
        }

        /**
         * Writes every key in RESPONSE_NAMES order, nulls included, so the output can be read back
         * by fromJson above.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsShortOldQuery.Instrument) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("exchange")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.exchange)
            // The key and the model property are both spelled classcode, matching index 2 of
            // RESPONSE_NAMES. Only the local variable in fromJson is named classCode.
            writer.name("classcode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.classcode)
            writer.name("settlementType")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.settlementType)
            writer.name("ticker")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.ticker)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("isin")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.isin)
            writer.name("lotSize")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.lotSize)
            writer.name("typeName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.typeName)
            writer.name("mainTypeName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.mainTypeName)
            writer.name("marketCode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.marketCode)
            writer.name("currency")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency)
            writer.name("minStep")
            // The BigDecimal values are written by BigDecimalAdapter, so its output format must be
            // one its fromJson can read back.
            NullableAdapter(BigDecimalAdapter).toJson(writer, customScalarAdapters, value.minStep)
            writer.name("faceValue")
            NullableAdapter(BigDecimalAdapter).toJson(writer, customScalarAdapters, value.faceValue)
            writer.name("issuerId")
            NullableAdapter(LongAdapter).toJson(writer, customScalarAdapters, value.issuerId)
            writer.name("isActiveForTrade")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isActiveForTrade)
            writer.name("isActive")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
            writer.name("asset")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.asset)
            writer.name("isPrimary")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPrimary)
            writer.name("placementDate")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.placementDate)
            writer.name("isEveningSession")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEveningSession)
            writer.name("isQualified")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isQualified)
            writer.name("companyData")
            // Passes through the same obj() wrapping as fromJson, so the nested object gets its
            // own braces in the output.
            NullableAdapter(CompanyData.obj()).toJson(writer, customScalarAdapters, value.companyData)
            writer.name("bondParams")
            NullableAdapter(BondParams.obj()).toJson(writer, customScalarAdapters, value.bondParams)
        }

        /**
         * The position of each key is its branch number in fromJson. For example, "isin" is at
         * position 6 and goes to branch 6. Inserting a key in the middle without renumbering the
         * branches would send values to the wrong fields.
         */
        val RESPONSE_NAMES = listOf("id", "exchange", "classcode", "settlementType", "ticker", "name", "isin", "lotSize", "typeName", "mainTypeName", "marketCode", "currency", "minStep", "faceValue", "issuerId", "isActiveForTrade", "isActive", "asset", "isPrimary", "placementDate", "isEveningSession", "isQualified", "companyData", "bondParams")
    }

    /**
     * Adapter for the nested company object. All six fields are nullable strings, so an empty
     * object gives a model with every property null.
     */
    object CompanyData : Adapter<InstrumentsShortOldQuery.CompanyData> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsShortOldQuery.CompanyData {
            var basicName: String? = null
            var sectorName: String? = null
            var logoUrl: String? = null
            var logoUrlSmall: String? = null
            var url: String? = null
            var ruShortName: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> basicName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> sectorName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> logoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> logoUrlSmall = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> ruShortName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Any of the six keys can be missing without an error, because no field here is
            // asserted non-null.
            return InstrumentsShortOldQuery.CompanyData(
                basicName = basicName,
                sectorName = sectorName,
                logoUrl = logoUrl,
                logoUrlSmall = logoUrlSmall,
                url = url,
                ruShortName = ruShortName
            )
        }

        /**
         * Writes the six keys in list order and never writes the object braces; the obj() wrapper
         * in Instrument does that.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsShortOldQuery.CompanyData) {
            writer.name("basicName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.basicName)
            writer.name("sectorName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.sectorName)
            writer.name("logoUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.logoUrl)
            writer.name("logoUrlSmall")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.logoUrlSmall)
            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
            writer.name("ruShortName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.ruShortName)
        }

        /**
         * Positions 0 to 5 match the branches in fromJson above.
         */
        val RESPONSE_NAMES = listOf("basicName", "sectorName", "logoUrl", "logoUrlSmall", "url", "ruShortName")
    }

    /**
     * Adapter for the nested bond object: a decimal coupon value, an integer day count and a
     * string coupon type, all nullable.
     */
    object BondParams : Adapter<InstrumentsShortOldQuery.BondParams> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsShortOldQuery.BondParams {
            var couponValue: BigDecimal? = null
            var daysToRedemption: Int? = null
            var couponType: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The nullable wrapper around BigDecimalAdapter works the same way as for
                    // minStep.
                    0 -> couponValue = NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
                    1 -> daysToRedemption = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> couponType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Any key missing from the response stays null here, with no exception.
            return InstrumentsShortOldQuery.BondParams(
                couponValue = couponValue,
                daysToRedemption = daysToRedemption,
                couponType = couponType
            )
        }

        /**
         * Writes all three keys in RESPONSE_NAMES order, writing null for absent values.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsShortOldQuery.BondParams) {
            writer.name("couponValue")
            NullableAdapter(BigDecimalAdapter).toJson(writer, customScalarAdapters, value.couponValue)
            writer.name("daysToRedemption")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.daysToRedemption)
            writer.name("couponType")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.couponType)
        }

        /**
         * Positions 0 to 2 match the branches in fromJson above.
         */
        val RESPONSE_NAMES = listOf("couponValue", "daysToRedemption", "couponType")
    }
}
