/*
 * Converts the JSON response of InstrumentsFullOldQuery into its Kotlin result classes and writes
 * those classes back to JSON, with one adapter object per result type. Data reads the instruments
 * array and passes each element to Instrument, which hands its nested fields to CouponDatum,
 * DividendDatum, CompanyData and BondParams. Each fromJson walks the keys of one JSON object,
 * stores each recognised value in a local variable, and builds the result once the reader reports
 * no further known key. Each toJson writes the same names in the same order. Braces, arrays and
 * JSON nulls are handled by the obj(), list() and nullable() wrappers, not by the adapters
 * themselves, and the adapters keep no mutable state.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import inv.network.apollo.InstrumentsFullOldQuery
import inv.network.data.adapter.BigDecimalAdapter

/**
 * ClassName is suppressed because the object name contains an underscore; REDUNDANT_PROJECTION
 * covers the wrapper types produced by the chained list()/nullable() calls.
 */
@Suppress("ClassName", "REDUNDANT_PROJECTION")
object InstrumentsFullOldQuery_ResponseAdapter {


  /**
   * Reads and writes the top-level result object. Nothing here opens or closes braces, so the
   * caller must position the reader inside the object before fromJson and wrap the writer output
   * in an object after toJson.
   */
  object Data : Adapter<InstrumentsFullOldQuery.Data> {
    /**
     * The single key this adapter recognises; its position 0 is the branch number in fromJson, so
     * the list and the when must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("instruments")

    /**
     * Keys may arrive in any order because each one is dispatched by name. If "instruments" is
     * absent, the result still builds, with instruments left null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsFullOldQuery.Data {
      var instruments: List<InstrumentsFullOldQuery.Instrument?>? = null

      // Loops once per recognised key; when the same key appears twice, the later value overwrites
      // the earlier one.
      while (true) {
        // selectName gives the position of the next key found in RESPONSE_NAMES. Keys not in the
        // list are skipped by the reader, and at the end of the object the result matches no
        // branch, which falls through to break.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Wrappers apply from the outside in: the whole value may be JSON null, otherwise it is
          // an array, each element may be null, and each non-null element is an object read by
          // Instrument inside obj(). Example: [{"id":"a"}, null] yields a two-element list whose
          // second entry is null, while "instruments": null yields null.
          0 -> instruments = Instrument.obj().nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Built only after the loop ends, so every key present in the object has already been
      // consumed when the result is created.
      return InstrumentsFullOldQuery.Data(
        instruments = instruments
      )

    }

    /**
     * Writes the field name and its value but no enclosing braces, matching fromJson's expectation
     * that the surrounding object is managed by the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsFullOldQuery.Data) {
      writer.name("instruments")
      // Uses the same wrapper chain as fromJson, so a null list or null elements are written as
      // JSON null and read back the same way.
      Instrument.obj().nullable().list().nullable()
              .toJson(writer, customScalarAdapters, value.instruments)
    }
  }

  /**
   * Maps one element of the instruments array to InstrumentsFullOldQuery.Instrument. It is always
   * used through obj() here, which supplies the braces around each element.
   */
  object Instrument : Adapter<InstrumentsFullOldQuery.Instrument> {
    /**
     * The position of each name is the branch number in fromJson; inserting or reordering names
     * without renumbering the when branches would put values into the wrong fields. Example:
     * "ticker" is position 4, so its value lands in ticker.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "exchange", "classcode", "settlementType", "ticker", "name", "isin", "lotSize", "typeName", "mainTypeName", "marketCode", "currency", "minStep", "faceValue", "issuerId", "isActiveForTrade", "isActive", "asset", "isPrimary", "placementDate", "isEveningSession", "isQualified", "couponData", "dividendData", "companyData", "bondParams")

    /**
     * Every local starts as null, so a key missing from the JSON leaves that field null in the
     * result, except for id, which must be present.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsFullOldQuery.Instrument {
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
      // Decimal fields use the project's BigDecimalAdapter rather than a built-in Apollo adapter,
      // so their JSON form is decided by that adapter.
      var minStep: java.math.BigDecimal? = null
      var faceValue: java.math.BigDecimal? = null
      // issuerId is held as Long, so values beyond the Int range still fit.
      var issuerId: Long? = null
      var isActiveForTrade: Boolean? = null
      var isActive: Boolean? = null
      var asset: String? = null
      var isPrimary: Boolean? = null
      var placementDate: String? = null
      var isEveningSession: Boolean? = null
      var isQualified: Boolean? = null
      // The coupon and dividend lists follow the same nullable-list-of-nullable-objects shape as
      // the top-level instruments list.
      var couponData: List<InstrumentsFullOldQuery.CouponDatum?>? = null
      var dividendData: List<InstrumentsFullOldQuery.DividendDatum?>? = null
      // companyData and bondParams are single nested objects that may be null, with no list layer.
      var companyData: InstrumentsFullOldQuery.CompanyData? = null
      var bondParams: InstrumentsFullOldQuery.BondParams? = null

      // The same select-and-dispatch loop as in Data; unknown keys are skipped and the loop ends
      // when no listed key remains.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is the only field read with the non-nullable StringAdapter, so its value is
          // expected to be a JSON string, not null.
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
          // nullable() lets a JSON null become a Kotlin null without reaching BigDecimalAdapter;
          // any other value is passed to BigDecimalAdapter for conversion.
          12 -> minStep = BigDecimalAdapter.nullable().fromJson(reader, customScalarAdapters)
          13 -> faceValue = BigDecimalAdapter.nullable().fromJson(reader, customScalarAdapters)
          14 -> issuerId = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          15 -> isActiveForTrade = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> isActive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> asset = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          18 -> isPrimary = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          19 -> placementDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          20 -> isEveningSession = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          21 -> isQualified = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Each coupon element goes through CouponDatum inside obj(), so a malformed nested
          // element fails the whole instrument read.
          22 -> couponData = CouponDatum.obj().nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          23 -> dividendData = DividendDatum.obj().nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          // A JSON null here yields a null companyData; an object is read by CompanyData with its
          // braces consumed by obj().
          24 -> companyData = CompanyData.obj().nullable().fromJson(reader, customScalarAdapters)
          25 -> bondParams = BondParams.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id!! turns a missing "id" key into a NullPointerException, so a response without id cannot
      // produce an Instrument.
      return InstrumentsFullOldQuery.Instrument(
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
        couponData = couponData,
        dividendData = dividendData,
        companyData = companyData,
        bondParams = bondParams
      )
    }

    /**
     * Writes each field in RESPONSE_NAMES order, including fields whose value is null, which are
     * written as JSON null rather than omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsFullOldQuery.Instrument) {
      writer.name("id")
      // value.id is non-null, so it is written with the plain StringAdapter, mirroring the read
      // side.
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
      // Uses the same nullable BigDecimalAdapter as the read, so a decimal written here can be
      // read back by fromJson.
      BigDecimalAdapter.nullable().toJson(writer, customScalarAdapters, value.minStep)
      writer.name("faceValue")
      BigDecimalAdapter.nullable().toJson(writer, customScalarAdapters, value.faceValue)
      writer.name("issuerId")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.issuerId)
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
      writer.name("couponData")
      // Nested lists and objects are written through the same wrapper chains used in fromJson,
      // keeping the two directions symmetrical.
      CouponDatum.obj().nullable().list().nullable()
              .toJson(writer, customScalarAdapters, value.couponData)
      writer.name("dividendData")
      DividendDatum.obj().nullable().list().nullable()
              .toJson(writer, customScalarAdapters, value.dividendData)
      writer.name("companyData")
      // obj() supplies the braces around the nested company object, since CompanyData.toJson
      // writes only its fields.
      CompanyData.obj().nullable().toJson(writer, customScalarAdapters, value.companyData)
      writer.name("bondParams")
      BondParams.obj().nullable().toJson(writer, customScalarAdapters, value.bondParams)
    }
  }

  /**
   * Maps one coupon entry; all six fields are optional, so an empty object {} produces a
   * CouponDatum with every field null.
   */
  object CouponDatum : Adapter<InstrumentsFullOldQuery.CouponDatum> {
    /**
     * Positions 0 to 5 here match the branch numbers in fromJson below.
     */
    val RESPONSE_NAMES: List<String> = listOf("isin", "beginPeriod", "endPeriod", "payDate", "payPerBond", "couponRate")

    /**
     * Dates such as beginPeriod and payDate are kept as the raw strings from the JSON; no date
     * parsing happens in this adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsFullOldQuery.CouponDatum {
      var isin: String? = null
      var beginPeriod: String? = null
      var endPeriod: String? = null
      var payDate: String? = null
      var payPerBond: java.math.BigDecimal? = null
      var couponRate: java.math.BigDecimal? = null

      // Same loop as the other adapters: recognised keys fill locals, and the loop ends once no
      // listed key remains.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> beginPeriod = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> endPeriod = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> payDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // payPerBond and couponRate are decimals read through BigDecimalAdapter, with JSON null
          // mapped to null before conversion.
          4 -> payPerBond = BigDecimalAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> couponRate = BigDecimalAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No field is required, so the result is built with whatever the loop collected, nulls
      // included.
      return InstrumentsFullOldQuery.CouponDatum(
        isin = isin,
        beginPeriod = beginPeriod,
        endPeriod = endPeriod,
        payDate = payDate,
        payPerBond = payPerBond,
        couponRate = couponRate
      )
    }

    /**
     * Writes the six fields in list order; null fields are written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsFullOldQuery.CouponDatum) {
      writer.name("isin")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.isin)
      writer.name("beginPeriod")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.beginPeriod)
      writer.name("endPeriod")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endPeriod)
      writer.name("payDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.payDate)
      writer.name("payPerBond")
      // Decimal output goes through BigDecimalAdapter, the same adapter used when reading this
      // field.
      BigDecimalAdapter.nullable().toJson(writer, customScalarAdapters, value.payPerBond)
      writer.name("couponRate")
      BigDecimalAdapter.nullable().toJson(writer, customScalarAdapters, value.couponRate)
    }
  }

  /**
   * Maps one dividend entry; like CouponDatum, every field is optional and missing keys stay null.
   */
  object DividendDatum : Adapter<InstrumentsFullOldQuery.DividendDatum> {
    /**
     * Eight names whose positions 0 to 7 are the branch numbers in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("isin", "declaredPayDateNominee", "declaredPayDate", "periodShortName", "payStock", "dividendRate", "dividendCurrency", "listDividendDate")

    /**
     * Date-like fields such as declaredPayDate and listDividendDate stay as strings, and
     * dividendCurrency is a free string with no checks.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsFullOldQuery.DividendDatum {
      var isin: String? = null
      var declaredPayDateNominee: String? = null
      var declaredPayDate: String? = null
      var periodShortName: String? = null
      var payStock: java.math.BigDecimal? = null
      var dividendRate: java.math.BigDecimal? = null
      var dividendCurrency: String? = null
      var listDividendDate: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> declaredPayDateNominee = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> declaredPayDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> periodShortName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // payStock and dividendRate are the only decimal fields of this type; both accept JSON
          // null.
          4 -> payStock = BigDecimalAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> dividendRate = BigDecimalAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> dividendCurrency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> listDividendDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Built after the loop with all collected values; no field uses !!, so no missing key can
      // make this fail.
      return InstrumentsFullOldQuery.DividendDatum(
        isin = isin,
        declaredPayDateNominee = declaredPayDateNominee,
        declaredPayDate = declaredPayDate,
        periodShortName = periodShortName,
        payStock = payStock,
        dividendRate = dividendRate,
        dividendCurrency = dividendCurrency,
        listDividendDate = listDividendDate
      )
    }

    /**
     * Writes all eight fields in the same order as RESPONSE_NAMES, nulls included.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsFullOldQuery.DividendDatum) {
      writer.name("isin")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.isin)
      writer.name("declaredPayDateNominee")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.declaredPayDateNominee)
      writer.name("declaredPayDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.declaredPayDate)
      writer.name("periodShortName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.periodShortName)
      writer.name("payStock")
      BigDecimalAdapter.nullable().toJson(writer, customScalarAdapters, value.payStock)
      writer.name("dividendRate")
      BigDecimalAdapter.nullable().toJson(writer, customScalarAdapters, value.dividendRate)
      writer.name("dividendCurrency")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.dividendCurrency)
      writer.name("listDividendDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.listDividendDate)
    }
  }

  /**
   * Maps the company description nested in an instrument; all thirteen fields are nullable
   * strings.
   */
  object CompanyData : Adapter<InstrumentsFullOldQuery.CompanyData> {
    /**
     * Positions 0 to 12 match the when branches in fromJson, so additions must be appended or
     * renumbered together.
     */
    val RESPONSE_NAMES: List<String> = listOf("basicName", "sectorName", "logoUrl", "ruCountryName", "enCountryName", "logoUrlSmall", "url", "ruDescription", "enDescription", "ruShortName", "enShortName", "officialName", "regDate")

    /**
     * Because every field uses NullableStringAdapter, a JSON null and a missing key both end up as
     * null in the result.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsFullOldQuery.CompanyData {
      var basicName: String? = null
      var sectorName: String? = null
      var logoUrl: String? = null
      var ruCountryName: String? = null
      var enCountryName: String? = null
      var logoUrlSmall: String? = null
      var url: String? = null
      var ruDescription: String? = null
      var enDescription: String? = null
      var ruShortName: String? = null
      var enShortName: String? = null
      var officialName: String? = null
      var regDate: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> basicName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> sectorName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> logoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> ruCountryName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> enCountryName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> logoUrlSmall = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> ruDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> enDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> ruShortName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> enShortName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> officialName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> regDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The result carries the ru/en variants of country, description and short name as separate
      // fields, with no fallback between them.
      return InstrumentsFullOldQuery.CompanyData(
        basicName = basicName,
        sectorName = sectorName,
        logoUrl = logoUrl,
        ruCountryName = ruCountryName,
        enCountryName = enCountryName,
        logoUrlSmall = logoUrlSmall,
        url = url,
        ruDescription = ruDescription,
        enDescription = enDescription,
        ruShortName = ruShortName,
        enShortName = enShortName,
        officialName = officialName,
        regDate = regDate
      )
    }

    /**
     * Writes each of the thirteen string fields, emitting JSON null for absent values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsFullOldQuery.CompanyData) {
      writer.name("basicName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.basicName)
      writer.name("sectorName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sectorName)
      writer.name("logoUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.logoUrl)
      writer.name("ruCountryName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ruCountryName)
      writer.name("enCountryName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.enCountryName)
      writer.name("logoUrlSmall")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.logoUrlSmall)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("ruDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ruDescription)
      writer.name("enDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.enDescription)
      writer.name("ruShortName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ruShortName)
      writer.name("enShortName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.enShortName)
      writer.name("officialName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.officialName)
      writer.name("regDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regDate)
    }
  }

  /**
   * Maps the bond-specific parameters of an instrument, mixing decimals, integers, strings and
   * untyped values.
   */
  object BondParams : Adapter<InstrumentsFullOldQuery.BondParams> {
    /**
     * Eleven names; the position of each is the branch number used in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("accruedInt", "couponPercent", "couponValue", "couponPeriod", "nextCoupon", "offerDate", "maturityDate", "couponType", "couponTypeName", "tax", "daysToRedemption")

    /**
     * Locals start as null, so any missing bond parameter stays null; none of them is required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsFullOldQuery.BondParams {
      var accruedInt: java.math.BigDecimal? = null
      var couponPercent: java.math.BigDecimal? = null
      var couponValue: java.math.BigDecimal? = null
      var couponPeriod: Int? = null
      // nextCoupon, offerDate and maturityDate are typed kotlin.Any?, so callers must check the
      // runtime type of whatever value the reader produced.
      var nextCoupon: kotlin.Any? = null
      var offerDate: kotlin.Any? = null
      var maturityDate: kotlin.Any? = null
      var couponType: String? = null
      var couponTypeName: String? = null
      var tax: java.math.BigDecimal? = null
      var daysToRedemption: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> accruedInt = BigDecimalAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> couponPercent = BigDecimalAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> couponValue = BigDecimalAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> couponPeriod = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // NullableAnyAdapter accepts any JSON value here without type checks, unlike the typed
          // adapters used for the other fields.
          4 -> nextCoupon = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> offerDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> maturityDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> couponType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> couponTypeName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> tax = BigDecimalAdapter.nullable().fromJson(reader, customScalarAdapters)
          10 -> daysToRedemption = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The untyped values are passed on exactly as read, with no conversion to dates or strings.
      return InstrumentsFullOldQuery.BondParams(
        accruedInt = accruedInt,
        couponPercent = couponPercent,
        couponValue = couponValue,
        couponPeriod = couponPeriod,
        nextCoupon = nextCoupon,
        offerDate = offerDate,
        maturityDate = maturityDate,
        couponType = couponType,
        couponTypeName = couponTypeName,
        tax = tax,
        daysToRedemption = daysToRedemption
      )
    }

    /**
     * Writes the eleven fields in list order; the decimal fields use BigDecimalAdapter as on the
     * read side.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsFullOldQuery.BondParams) {
      writer.name("accruedInt")
      BigDecimalAdapter.nullable().toJson(writer, customScalarAdapters, value.accruedInt)
      writer.name("couponPercent")
      BigDecimalAdapter.nullable().toJson(writer, customScalarAdapters, value.couponPercent)
      writer.name("couponValue")
      BigDecimalAdapter.nullable().toJson(writer, customScalarAdapters, value.couponValue)
      writer.name("couponPeriod")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.couponPeriod)
      writer.name("nextCoupon")
      // Untyped values are written back through NullableAnyAdapter, so the written JSON shape
      // depends on the runtime type stored in the field.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.nextCoupon)
      writer.name("offerDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.offerDate)
      writer.name("maturityDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.maturityDate)
      writer.name("couponType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.couponType)
      writer.name("couponTypeName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.couponTypeName)
      writer.name("tax")
      BigDecimalAdapter.nullable().toJson(writer, customScalarAdapters, value.tax)
      writer.name("daysToRedemption")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.daysToRedemption)
    }
  }
}
