package inv.network.apollo.adapter

import json.JsonWriter
import apollo.json.adapter.Adapters
import apollo.json.adapter.JsonAdapter
import apollo.json.adapter.ListAdapter
import apollo.json.adapter.NullableAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.InstrumentsShortQuery
import inv.network.data.adapter.BigDecimalAdapter
import java.math.BigDecimal

/**
 * Each nested object below reads one level of the InstrumentsShortQuery response. In each
 * fromJson, the selectName result is a position in that object's RESPONSE_NAMES, so the list and
 * the when branches must stay in the same order.
 */
object InstrumentsShortQuery_ResponseAdapter {
  object BondParams : JsonAdapter<InstrumentsShortQuery.BondParams> {
    /**
     * A key missing from the JSON leaves its field null. If a key appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsShortQuery.BondParams {
      var couponValue: BigDecimal? = null
      var daysToRedemption: Int? = null
      var couponType: String? = null

      while (true) {
        // Any result that is not one of the listed indices ends the loop, and the object is then
        // built from whatever was read so far.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> couponValue = NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
          1 -> daysToRedemption = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> couponType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
     * Writes name/value pairs only and never opens or closes an object, so the caller must already
     * be inside the enclosing object. Every key is written, even when its value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsShortQuery.BondParams) {
      writer.name("couponValue")
      NullableAdapter(BigDecimalAdapter).toJson(writer, customScalarAdapters, value.couponValue)

      writer.name("daysToRedemption")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.daysToRedemption)

      writer.name("couponType")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.couponType)
    }

    /**
     * The when branches match on these positions: couponValue is 0, daysToRedemption is 1 and
     * couponType is 2.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "couponValue",
      "daysToRedemption",
      "couponType",
    )
  }

  object CompanyData : JsonAdapter<InstrumentsShortQuery.CompanyData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsShortQuery.CompanyData {
      var basicName: String? = null
      var sectorName: String? = null
      var logoUrl: String? = null
      var logoUrlSmall: String? = null
      var url: String? = null
      var ruShortName: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> basicName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> sectorName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> logoUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> logoUrlSmall = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> ruShortName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsShortQuery.CompanyData) {
      writer.name("basicName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.basicName)

      writer.name("sectorName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.sectorName)

      writer.name("logoUrl")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.logoUrl)

      writer.name("logoUrlSmall")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.logoUrlSmall)

      writer.name("url")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("ruShortName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.ruShortName)
    }

    /**
     * Positions 0 to 5 map to the when branches in fromJson. Adding a key here needs a matching
     * branch with the next index, 6.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "basicName",
      "sectorName",
      "logoUrl",
      "logoUrlSmall",
      "url",
      "ruShortName",
    )
  }

  object Data : JsonAdapter<InstrumentsShortQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsShortQuery.Data {
      var instruments: List<InstrumentsShortQuery.Instrument?>? = null

      // Only index 0 is handled, so the loop stops at the first other result. If the instruments
      // key repeats, the later list replaces the earlier one.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // Both the list and its entries may be null. For example, [null, {...}] gives a
        // two-element list whose first entry is null.
        instruments = NullableAdapter(ListAdapter(NullableAdapter(Adapters.obj(Instrument)))).fromJson(reader, customScalarAdapters)
      }

      return InstrumentsShortQuery.Data(instruments = instruments)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsShortQuery.Data) {
      writer.name("instruments")
      NullableAdapter(ListAdapter(NullableAdapter(Adapters.obj(Instrument)))).toJson(writer, customScalarAdapters, value.instruments)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "instruments",
    )
  }

  /**
   * Only id must be present. Every other field may be absent or null.
   */
  object Instrument : JsonAdapter<InstrumentsShortQuery.Instrument> {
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

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> exchange = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> classcode = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> settlementType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> ticker = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> isin = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> lotSize = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> typeName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> mainTypeName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> marketCode = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> currency = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // minStep and faceValue use BigDecimal, so decimal amounts such as 0.01 stay exact
          // instead of being rounded as binary floating point.
          12 -> minStep = NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
          13 -> faceValue = NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
          // Long holds ids above Int.MAX_VALUE (2147483647). The NullableAdapter wrapper lets a
          // JSON null through as null.
          14 -> issuerId = NullableAdapter(Adapters.LongAdapter).fromJson(reader, customScalarAdapters)
          15 -> isActiveForTrade = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> isActive = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> asset = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          18 -> isPrimary = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          19 -> placementDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          20 -> isEveningSession = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          21 -> isQualified = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          22 -> surveyCode = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Nested objects are read through Adapters.obj, and either one may be null.
          23 -> companyData = NullableAdapter(Adapters.obj(CompanyData)).fromJson(reader, customScalarAdapters)
          24 -> bondParams = NullableAdapter(Adapters.obj(BondParams)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id!! throws NullPointerException when the object had no id key, even though every other
      // field tolerates being absent.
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

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsShortQuery.Instrument) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("exchange")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.exchange)

      writer.name("classcode")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.classcode)

      writer.name("settlementType")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.settlementType)

      writer.name("ticker")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.ticker)

      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("isin")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.isin)

      writer.name("lotSize")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.lotSize)

      writer.name("typeName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.typeName)

      writer.name("mainTypeName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.mainTypeName)

      writer.name("marketCode")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.marketCode)

      writer.name("currency")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency)

      writer.name("minStep")
      NullableAdapter(BigDecimalAdapter).toJson(writer, customScalarAdapters, value.minStep)

      writer.name("faceValue")
      NullableAdapter(BigDecimalAdapter).toJson(writer, customScalarAdapters, value.faceValue)

      writer.name("issuerId")
      NullableAdapter(Adapters.LongAdapter).toJson(writer, customScalarAdapters, value.issuerId)

      writer.name("isActiveForTrade")
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isActiveForTrade)

      writer.name("isActive")
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)

      writer.name("asset")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.asset)

      writer.name("isPrimary")
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPrimary)

      writer.name("placementDate")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.placementDate)

      writer.name("isEveningSession")
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEveningSession)

      writer.name("isQualified")
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isQualified)

      writer.name("surveyCode")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.surveyCode)

      writer.name("companyData")
      NullableAdapter(Adapters.obj(CompanyData)).toJson(writer, customScalarAdapters, value.companyData)

      writer.name("bondParams")
      NullableAdapter(Adapters.obj(BondParams)).toJson(writer, customScalarAdapters, value.bondParams)
    }

    /**
     * fromJson matches on these indices, from id at 0 to bondParams at 24. Inserting a name in the
     * middle shifts every later index.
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
