/*
 * Converts the JSON response of InstrumentsQuery into its Kotlin model classes and back. Data
 * reads the single instruments list and hands each element to Instrument, which hands its
 * couponData and dividendData lists to CouponDatum and DividendDatum, so parsing runs top-down
 * through these objects on one shared JsonReader and CustomScalarAdapters. Each fromJson keeps one
 * local per field, fills it as matching names arrive in any order, and builds the model at the
 * end. Each toJson writes the fields back in the fixed RESPONSE_NAMES order, with nested objects
 * wrapped by obj(), which opens and closes the JSON object around the inner adapter.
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
import inv.network.apollo.InstrumentsQuery
import inv.network.data.adapter.BigDecimalAdapter
import java.math.BigDecimal

object InstrumentsQuery_ResponseAdapter {
  
  object CouponDatum: Adapter<InstrumentsQuery.CouponDatum> {
    /**
     * Each name's position is the index selectName returns, and the when branches in fromJson are
     * keyed by those indices, so inserting or reordering a name here shifts every later branch;
     * for example payDate sits at index 3 and lands in the branch that sets payDate.
     */
    val RESPONSE_NAMES: List<String> = listOf("isin", "beginPeriod", "endPeriod", "payDate",
        "payPerBond", "couponRate",)
  
    /**
     * Reads the fields of an object the caller has already opened (obj() does that when this
     * adapter is nested in Instrument). Names may come in any order; a name that appears twice
     * leaves the later value, and a name that never appears leaves its field null, which the model
     * receives as is since every field here is nullable.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InstrumentsQuery.CouponDatum {
      var isin: String? = null
      var beginPeriod: String? = null
      var endPeriod: String? = null
      var payDate: String? = null
      var payPerBond: BigDecimal? = null
      var couponRate: BigDecimal? = null
  
      // The loop stops on the first selectName result that has no matching branch, which is how
      // the end of the object's names is reached; everything read up to then goes into the model.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> beginPeriod = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> endPeriod = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> payDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // NullableAdapter lets a JSON null pass through as a null BigDecimal instead of handing
          // it to BigDecimalAdapter.
          4 -> payPerBond = NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
          5 -> couponRate = NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
  
      return InstrumentsQuery.CouponDatum(
        isin = isin,
        beginPeriod = beginPeriod,
        endPeriod = endPeriod,
        payDate = payDate,
        payPerBond = payPerBond,
        couponRate = couponRate
      )
    }
  
    /**
     * Writes only names and values; the enclosing braces come from the caller or from obj(). Null
     * fields are written as JSON null rather than skipped, so the output always carries all six
     * names.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InstrumentsQuery.CouponDatum
    ) {
      writer.name("isin")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.isin)
      writer.name("beginPeriod")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.beginPeriod)
      writer.name("endPeriod")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endPeriod)
      writer.name("payDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.payDate)
      writer.name("payPerBond")
      NullableAdapter(BigDecimalAdapter).toJson(writer, customScalarAdapters, value.payPerBond)
      writer.name("couponRate")
      NullableAdapter(BigDecimalAdapter).toJson(writer, customScalarAdapters, value.couponRate)
    }
  }
  
  object Instrument: Adapter<InstrumentsQuery.Instrument> {
    /**
     * Same index contract as CouponDatum: selectName's result for issuerId is 12, which must stay
     * the branch that reads issuerId through LongAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "exchange", "classcode", "settlementType",
        "ticker", "name", "isin", "lotSize", "typeName", "mainTypeName", "currency", "minStep",
        "issuerId", "isActiveForTrade", "isActive", "asset", "isEveningSession", "couponData",
        "dividendData",)
  
    /**
     * Collects nineteen fields in any order and builds an Instrument. Only id is required: if its
     * name never arrives, id stays null and the id!! in the constructor call throws a
     * NullPointerException out of fromJson.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InstrumentsQuery.Instrument {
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
      var currency: String? = null
      var minStep: BigDecimal? = null
      var issuerId: Long? = null
      var isActiveForTrade: Boolean? = null
      var isActive: Boolean? = null
      var asset: String? = null
      var isEveningSession: Boolean? = null
      var couponData: List<InstrumentsQuery.CouponDatum?>? = null
      var dividendData: List<InstrumentsQuery.DividendDatum?>? = null
  
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the other String fields, id goes through StringAdapter. The matching write in
          // toJson uses the same adapter, so a change here must be mirrored there.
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
          10 -> currency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> minStep = NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
          12 -> issuerId = NullableAdapter(LongAdapter).fromJson(reader, customScalarAdapters)
          13 -> isActiveForTrade = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> isActive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> asset = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          16 -> isEveningSession = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Both list fields accept three shapes: a missing name or a JSON null gives a null list,
          // and an array may hold null entries, so [null, {...}] yields a two-element list whose
          // first entry is null. Each non-null entry is read by CouponDatum inside an object
          // opened by obj().
          17 -> couponData = NullableAdapter(ListAdapter(NullableAdapter(CouponDatum.obj()))).fromJson(
              reader, customScalarAdapters)
          // Same shape rules as couponData, with each entry read by DividendDatum.
          18 -> dividendData = NullableAdapter(ListAdapter(NullableAdapter(DividendDatum.obj()))).fromJson(
              reader, customScalarAdapters)
          else -> break
        }
      }

      return InstrumentsQuery.Instrument(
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
        currency = currency,
        minStep = minStep,
        issuerId = issuerId,
        isActiveForTrade = isActiveForTrade,
        isActive = isActive,
        asset = asset,
        isEveningSession = isEveningSession,
        couponData = couponData,
        dividendData = dividendData
      )
    }

    /**
     * Mirrors fromJson field for field. id is written through the non-null StringAdapter, while
     * every other field accepts null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InstrumentsQuery.Instrument
    ) {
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
      writer.name("currency")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency)
      writer.name("minStep")
      NullableAdapter(BigDecimalAdapter).toJson(writer, customScalarAdapters, value.minStep)
      writer.name("issuerId")
      NullableAdapter(LongAdapter).toJson(writer, customScalarAdapters, value.issuerId)
      writer.name("isActiveForTrade")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isActiveForTrade)
      writer.name("isActive")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
      writer.name("asset")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.asset)
      writer.name("isEveningSession")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEveningSession)
      writer.name("couponData")
      NullableAdapter(ListAdapter(NullableAdapter(CouponDatum.obj()))).toJson(writer, customScalarAdapters,
          value.couponData)
      writer.name("dividendData")
      NullableAdapter(ListAdapter(NullableAdapter(DividendDatum.obj()))).toJson(writer, customScalarAdapters,
          value.dividendData)
    }
  }

  /**
   * Top-level adapter for the query's data object, reading or writing the single instruments
   * field. Unlike the nested adapters it is not wrapped in obj() anywhere in this file, so the
   * object around it must be opened and closed by whoever calls it.
   */
  object Data: Adapter<InstrumentsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("instruments",)
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsQuery.Data {
      var instruments: List<InstrumentsQuery.Instrument?>? = null
  
      // A selectName result other than 0 ends the loop; if instruments never arrived it stays
      // null, so a missing field and a JSON null give the same Data.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array entry may be null or an object parsed by Instrument; a single entry lacking
          // id makes the whole call fail through Instrument's id!!.
          0 -> instruments = NullableAdapter(ListAdapter(NullableAdapter(Instrument.obj()))).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return InstrumentsQuery.Data(
        instruments = instruments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InstrumentsQuery.Data
    ) {
      writer.name("instruments")
      NullableAdapter(ListAdapter(NullableAdapter(Instrument.obj()))).toJson(writer, customScalarAdapters,
          value.instruments)
    }
  }

  /**
   * Maps one entry of Instrument's dividendData list. Its RESPONSE_NAMES follow the same index
   * contract as the other adapters: dividendCurrency is index 6 and listDividendDate index 7.
   */
  object DividendDatum: Adapter<InstrumentsQuery.DividendDatum> {
    val RESPONSE_NAMES: List<String> = listOf("isin", "declaredPayDateNominee",
        "declaredPayDate", "periodShortName", "payStock", "dividendRate", "dividendCurrency",
        "listDividendDate",)
  
    /**
     * All eight fields are optional: each stays null unless its name arrives, and payStock and
     * dividendRate reach BigDecimalAdapter only when their value is not JSON null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InstrumentsQuery.DividendDatum {
      var isin: String? = null
      var declaredPayDateNominee: String? = null
      var declaredPayDate: String? = null
      var periodShortName: String? = null
      var payStock: BigDecimal? = null
      var dividendRate: BigDecimal? = null
      var dividendCurrency: String? = null
      var listDividendDate: String? = null
  
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> declaredPayDateNominee = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> declaredPayDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> periodShortName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> payStock = NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
          5 -> dividendRate = NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
          6 -> dividendCurrency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> listDividendDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
  
      return InstrumentsQuery.DividendDatum(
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
     * Writes all eight names in RESPONSE_NAMES order, with null fields as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InstrumentsQuery.DividendDatum
    ) {
      writer.name("isin")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.isin)
      writer.name("declaredPayDateNominee")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.declaredPayDateNominee)
      writer.name("declaredPayDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.declaredPayDate)
      writer.name("periodShortName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.periodShortName)
      writer.name("payStock")
      NullableAdapter(BigDecimalAdapter).toJson(writer, customScalarAdapters, value.payStock)
      writer.name("dividendRate")
      NullableAdapter(BigDecimalAdapter).toJson(writer, customScalarAdapters, value.dividendRate)
      writer.name("dividendCurrency")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.dividendCurrency)
      writer.name("listDividendDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.listDividendDate)
    }
  }
}
