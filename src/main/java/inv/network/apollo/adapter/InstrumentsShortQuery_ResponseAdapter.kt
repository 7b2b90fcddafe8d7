/*
 * Converts the JSON response of the instruments query into InstrumentsShortQuery model objects and
 * back. Data reads the "instruments" array and hands each element to Instrument. Instrument in
 * turn passes its nested "companyData" and "bondParams" objects to CompanyData and BondParams.
 * Each fromJson starts inside an object that the obj() wrapper has already opened, and it matches
 * fields by their position in RESPONSE_NAMES, collecting them in local variables until selectName
 * yields an index no branch handles. Each toJson writes every field in RESPONSE_NAMES order, with
 * null values written as JSON null.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.InstrumentsShortQuery
import inv.network.data.adapter.BigDecimalAdapter
import java.math.BigDecimal

/**
 * Groups one adapter per selection type; none of them holds mutable state, because every value
 * read lives in local variables of a single fromJson call.
 */
object InstrumentsShortQuery_ResponseAdapter {
  /**
   * All three BondParams fields are nullable, so any of them may be missing from the JSON and
   * simply stays null in the model.
   */
  object BondParams : Adapter<InstrumentsShortQuery.BondParams> {
    /**
     * Reads the fields of an already opened JSON object; the index returned by selectName is a
     * position in RESPONSE_NAMES, so 0 means "couponValue" and 2 means "couponType".
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsShortQuery.BondParams {
      var couponValue: BigDecimal? = null
      var daysToRedemption: Int? = null
      var couponType: String? = null

      // Loops until selectName gives an index that none of the branches handle, which ends reading
      // this object; if a name appears twice, the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // couponValue goes through the project's BigDecimalAdapter, wrapped in NullableAdapter
          // so that a JSON null becomes null and never reaches that adapter.
          0 -> couponValue = NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
          1 -> daysToRedemption = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> couponType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return InstrumentsShortQuery.BondParams(
        couponValue = couponValue,
        daysToRedemption = daysToRedemption,
        couponType = couponType
      )
    }

    /**
     * Writes only the name/value pairs; the surrounding braces come from the obj() wrapper used by
     * callers such as Instrument.toJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsShortQuery.BondParams) {
      writer.name("couponValue")
      NullableAdapter(BigDecimalAdapter).toJson(writer, customScalarAdapters, value.couponValue)

      writer.name("daysToRedemption")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.daysToRedemption)

      writer.name("couponType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.couponType)
    }

    /**
     * Each entry's position must equal its branch index in fromJson; inserting or reordering names
     * without renumbering the branches would put values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "couponValue",
      "daysToRedemption",
      "couponType",
    )
  }

  /**
   * CompanyData is read and written the same way as BondParams, with six optional string fields;
   * any field absent from the JSON ends up null.
   */
  object CompanyData : Adapter<InstrumentsShortQuery.CompanyData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsShortQuery.CompanyData {
      var basicName: String? = null
      var sectorName: String? = null
      var logoUrl: String? = null
      var logoUrlSmall: String? = null
      var url: String? = null
      var ruShortName: String? = null

      while (true) {
        // Index 4 is "url" and index 5 is "ruShortName", matching their positions in
        // RESPONSE_NAMES below.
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

      return InstrumentsShortQuery.CompanyData(
        basicName = basicName,
        sectorName = sectorName,
        logoUrl = logoUrl,
        logoUrlSmall = logoUrlSmall,
        url = url,
        ruShortName = ruShortName
      )
    }

    /**
     * Emits all six names even when their values are null, so a value read by fromJson and written
     * back keeps every field present, with missing ones as explicit nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsShortQuery.CompanyData) {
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

    val RESPONSE_NAMES: List<String> = listOf(
      "basicName",
      "sectorName",
      "logoUrl",
      "logoUrlSmall",
      "url",
      "ruShortName",
    )
  }

  /**
   * Root adapter for the query result; it holds the single "instruments" field.
   */
  object Data : Adapter<InstrumentsShortQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsShortQuery.Data {
      var instruments: List<InstrumentsShortQuery.Instrument?>? = null

      // With only one expected name, the loop continues while the next field is "instruments" and
      // stops on any other selectName result. If the field never appears, instruments stays null.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // The nested wrappers mirror the nullability: the whole list may be null, and so may each
        // element. For example, [{"id":"a"}, null] yields a two-item list whose second entry is
        // null. Each non-null element is opened by obj() and parsed by Instrument.fromJson.
        instruments = NullableAdapter(ListAdapter(NullableAdapter(Instrument.obj()))).fromJson(reader, customScalarAdapters)
      }

      return InstrumentsShortQuery.Data(instruments = instruments)
    }

    /**
     * Uses the same nested adapter chain as fromJson, so the array shape written matches the shape
     * read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsShortQuery.Data) {
      writer.name("instruments")
      NullableAdapter(ListAdapter(NullableAdapter(Instrument.obj()))).toJson(writer, customScalarAdapters, value.instruments)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "instruments",
    )
  }

  /**
   * Of the 25 Instrument fields, only "id" is required; companyData and bondParams are nested
   * objects handled by the adapters above.
   */
  object Instrument : Adapter<InstrumentsShortQuery.Instrument> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsShortQuery.Instrument {
      var id: String? = null
      var exchange: String? = null
      var classcode: String? = null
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
      var surveyCode: String? = null
      var companyData: InstrumentsShortQuery.CompanyData? = null
      var bondParams: InstrumentsShortQuery.BondParams? = null

      // Each branch index equals the name's position in RESPONSE_NAMES, from 0 for "id" to 24 for
      // "bondParams".
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is the only field here read with a non-nullable adapter.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> exchange = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> classcode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> settlementType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> ticker = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> isin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> lotSize = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> typeName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> mainTypeName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> marketCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> currency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> minStep = NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
          13 -> faceValue = NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
          // issuerId is read as a Long through LongAdapter, wrapped in NullableAdapter so that a
          // JSON null is accepted.
          14 -> issuerId = NullableAdapter(LongAdapter).fromJson(reader, customScalarAdapters)
          15 -> isActiveForTrade = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> isActive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> asset = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          18 -> isPrimary = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          19 -> placementDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          20 -> isEveningSession = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          21 -> isQualified = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          22 -> surveyCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() opens and closes the nested JSON object around CompanyData.fromJson, which is
          // why that method starts straight at selectName.
          23 -> companyData = NullableAdapter(CompanyData.obj()).fromJson(reader, customScalarAdapters)
          24 -> bondParams = NullableAdapter(BondParams.obj()).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If no "id" field was read, id is still null and the `!!` throws NullPointerException out
      // of fromJson, so an element without an id produces no Instrument.
      return InstrumentsShortQuery.Instrument(
        id = id!!,
        exchange = exchange,
        classcode = classcode,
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
        surveyCode = surveyCode,
        companyData = companyData,
        bondParams = bondParams
      )
    }

    /**
     * Writes the 25 fields in RESPONSE_NAMES order; id goes through the non-nullable
     * StringAdapter, matching the non-null id that fromJson guarantees.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsShortQuery.Instrument) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("exchange")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.exchange)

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

      writer.name("surveyCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.surveyCode)

      // obj() supplies the braces that CompanyData.toJson and BondParams.toJson do not write
      // themselves.
      writer.name("companyData")
      NullableAdapter(CompanyData.obj()).toJson(writer, customScalarAdapters, value.companyData)

      writer.name("bondParams")
      NullableAdapter(BondParams.obj()).toJson(writer, customScalarAdapters, value.bondParams)
    }

    /**
     * Keep this list, the when branches in fromJson and the write order in toJson in step when
     * adding or removing a field.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "exchange",
      "classcode",
      "settlementType",
      "ticker",
      "name",
      "isin",
      "lotSize",
      "typeName",
      "mainTypeName",
      "marketCode",
      "currency",
      "minStep",
      "faceValue",
      "issuerId",
      "isActiveForTrade",
      "isActive",
      "asset",
      "isPrimary",
      "placementDate",
      "isEveningSession",
      "isQualified",
      "surveyCode",
      "companyData",
      "bondParams",
    )
  }
}
