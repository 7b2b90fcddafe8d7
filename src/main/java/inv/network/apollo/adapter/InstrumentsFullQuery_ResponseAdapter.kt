/*
 * Converts the JSON response of InstrumentsFullQuery to its Kotlin model classes and back. Data
 * reads the top-level "instruments" list and passes each element to Instrument. Instrument passes
 * its nested "couponData", "dividendData", "companyData" and "bondParams" values to the
 * CouponDatum, DividendDatum, CompanyData and BondParams adapters. Each fromJson collects fields
 * into local vars while selectName matches names from RESPONSE_NAMES, then builds the model after
 * the loop ends. Each toJson writes every field, nulls included, in RESPONSE_NAMES order. Nested
 * objects go through obj(), which opens and closes the JSON object, so every adapter here handles
 * only the members of an object already opened.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.InstrumentsFullQuery
import inv.network.data.adapter.BigDecimalAdapter
import java.math.BigDecimal
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.AnyAdapter

/**
 * Silences compiler and IDE warnings about patterns used throughout these adapters, such as
 * explicit kotlin.String qualifiers, explicit type arguments, property naming and shadowed or
 * unused names; it has no effect at runtime.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "UNUSED_VARIABLE")
/**
 * Groups one adapter object per object type in the query response. The adapters refer to each
 * other by name, so their nesting mirrors the nesting of the JSON. Their only field is a fixed
 * name list, so nothing is carried from one call to the next.
 */
object InstrumentsFullQuery_ResponseAdapter {
    /**
     * Root adapter: the object it reads and writes has exactly one member, "instruments".
     */
    object Data : Adapter<InstrumentsFullQuery.Data> {
        /**
         * The names selectName matches against. A name's position in this list is the number its
         * when branch uses in fromJson, so the list and the branches must change together.
         */
        val RESPONSE_NAMES: List<String> = listOf("instruments")

        /**
         * Expects the reader to be inside the root object already, because nothing here calls
         * beginObject. Returns once selectName stops reporting a listed name.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsFullQuery.Data {
            // Stays null when the response has no "instruments" member. A missing list and an
            // explicit JSON null therefore both give Data(instruments = null).
            var instruments: List<InstrumentsFullQuery.Instrument?>? = null

            while(true) {
                // selectName gives the position of the current member name in RESPONSE_NAMES, here
                // only 0 for "instruments". Any other result falls through to else and ends the
                // loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Three layers: the outer NullableAdapter allows a null list, ListAdapter
                    // walks the JSON array, and the inner NullableAdapter allows null entries. For
                    // example, [{...}, null] gives a two-element list whose second item is null.
                    // Instrument.obj() opens and closes each element's object around
                    // Instrument.fromJson.
                    0 -> instruments = NullableAdapter(ListAdapter(NullableAdapter(Instrument.obj()))
                    ).fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // If "instruments" appeared twice, the last value read wins, because the loop simply
            // reassigns the local var.
            return InstrumentsFullQuery.Data(
                instruments = instruments
            )
        }

        /**
         * Writes only the members of the root object; the caller opens and closes the object
         * around this call.
         */
        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: InstrumentsFullQuery.Data
        ) {
            writer.name("instruments")
            // Uses the same adapter chain as fromJson, so the written shape is the one fromJson
            // expects. A null list is written as an explicit JSON null rather than left out.
            NullableAdapter(ListAdapter(NullableAdapter(Instrument.obj()))
            ).toJson(writer, customScalarAdapters, value.instruments)
        }
    }

    /**
     * Adapter for one element of the instruments array. "id" is the only member the model
     * requires; every other member may be absent or null.
     */
    object Instrument : Adapter<InstrumentsFullQuery.Instrument> {
        /**
         * 27 names, counted from 0. For example, "minStep" is at position 12, so branch 12 fills
         * minStep. Reordering this list without updating the branches would store values in the
         * wrong fields.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "exchange", "classcode",
        "settlementType", "ticker", "name", "isin", "lotSize", "typeName", "mainTypeName", "marketCode",
        "currency", "minStep", "faceValue", "issuerId", "isActiveForTrade", "isActive", "asset",
        "isPrimary", "placementDate", "isEveningSession", "isQualified", "surveyCode", "couponData",
        "dividendData", "companyData", "bondParams")

        /**
         * Members may arrive in any order, because each branch assigns its own local var and the
         * model is built only after the loop ends.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                InstrumentsFullQuery.Instrument {
            // Nullable only so the loop can start with nothing read; the constructor call after
            // the loop turns a still-null id into a failure.
            var id: kotlin.String? = null
            var exchange: kotlin.String? = null
            var classcode: kotlin.String? = null
            var settlementType: kotlin.String? = null
            var ticker: kotlin.String? = null
            var name: kotlin.String? = null
            var isin: kotlin.String? = null
            var lotSize: kotlin.Int? = null
            var typeName: kotlin.String? = null
            var mainTypeName: kotlin.String? = null
            var marketCode: kotlin.String? = null
            var currency: kotlin.String? = null
            // minStep and faceValue are decoded by BigDecimalAdapter from this program. The
            // NullableAdapter wrapper returns null for a JSON null before BigDecimalAdapter is
            // reached.
            var minStep: BigDecimal? = null
            var faceValue: BigDecimal? = null
            // issuerId is read as a Long through NullableAdapter(LongAdapter), while lotSize, the
            // other integer member, is an Int read by NullableIntAdapter.
            var issuerId: kotlin.Long? = null
            var isActiveForTrade: kotlin.Boolean? = null
            var isActive: kotlin.Boolean? = null
            var asset: kotlin.String? = null
            var isPrimary: kotlin.Boolean? = null
            var placementDate: kotlin.String? = null
            var isEveningSession: kotlin.Boolean? = null
            var isQualified: kotlin.Boolean? = null
            var surveyCode: kotlin.String? = null
            var couponData: List<InstrumentsFullQuery.CouponDatum?>? = null
            var dividendData: List<InstrumentsFullQuery.DividendDatum?>? = null
            var companyData: InstrumentsFullQuery.CompanyData? = null
            var bondParams: InstrumentsFullQuery.BondParams? = null

            // Stops at the first selectName result that no branch numbers; members never seen keep
            // their initial null.
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Uses the plain StringAdapter, not the nullable form, so an explicit "id":
                    // null fails here instead of yielding a null id.
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> exchange = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> classcode =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> settlementType =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> ticker =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> name =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> isin =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> lotSize =
                            NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    8 -> typeName =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> mainTypeName =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    10 -> marketCode =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    11 -> currency =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // BigDecimalAdapter receives the reader only when the value is not JSON null;
                    // a null gives a null minStep.
                    12 -> minStep =
                            NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
                    13 -> faceValue =
                            NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
                    14 -> issuerId =
                            NullableAdapter(LongAdapter).fromJson(reader, customScalarAdapters)
                    15 -> isActiveForTrade =
                            NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    16 -> isActive =
                            NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    17 -> asset =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    18 -> isPrimary =
                            NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    19 -> placementDate =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    20 -> isEveningSession =
                            NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    21 -> isQualified =
                            NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    22 -> surveyCode =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Same three-layer chain as the instruments list: couponData may be null, and
                    // so may any entry in it. CouponDatum.obj() opens and closes each entry's
                    // object.
                    23 -> couponData =
                            NullableAdapter(ListAdapter(NullableAdapter(CouponDatum.obj()))
                            ).fromJson(reader, customScalarAdapters)
                    24 -> dividendData =
                            NullableAdapter(ListAdapter(NullableAdapter(DividendDatum.obj()))
                            ).fromJson(reader, customScalarAdapters)
                    // A single nested object, not a list, so only one NullableAdapter wraps the
                    // obj() adapter. The same holds for bondParams below.
                    25 -> companyData =
                            NullableAdapter(CompanyData.obj()).fromJson(reader, customScalarAdapters)
                    26 -> bondParams =
                            NullableAdapter(BondParams.obj()).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // id!! throws NullPointerException when the object had no "id" member. The exception
            // propagates out through the list and Data adapters, so one instrument without an id
            // fails the whole read rather than being dropped.
            return InstrumentsFullQuery.Instrument(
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
                couponData = couponData,
                dividendData = dividendData,
                companyData = companyData,
                bondParams = bondParams
            )
        }

        /**
         * Writes all 27 members in RESPONSE_NAMES order, nulls included. A member that was absent
         * when read comes back out as an explicit null.
         */
        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: InstrumentsFullQuery.Instrument
        ) {
            writer.name("id")
            // value.id is non-null in the model, so the plain StringAdapter is used, matching the
            // read side.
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

            writer.name("couponData")
            // Mirrors the read chain for couponData: a null list or a null entry is written as
            // JSON null, and obj() writes the braces of each non-null entry.
            NullableAdapter(ListAdapter(NullableAdapter(CouponDatum.obj()))
                    ).toJson(writer, customScalarAdapters, value.couponData)

            writer.name("dividendData")
            NullableAdapter(ListAdapter(NullableAdapter(DividendDatum.obj()))
                    ).toJson(writer, customScalarAdapters, value.dividendData)

            writer.name("companyData")
            // companyData and bondParams are single objects, written as JSON null when the model
            // holds null.
            NullableAdapter(CompanyData.obj()).toJson(writer, customScalarAdapters, value.companyData)

            writer.name("bondParams")
            NullableAdapter(BondParams.obj()).toJson(writer, customScalarAdapters, value.bondParams)
        }
    }

    /**
     * Adapter for one entry of couponData. Every member, isin included, is optional, so an empty
     * object {} reads as a CouponDatum whose six fields are all null.
     */
    object CouponDatum : Adapter<InstrumentsFullQuery.CouponDatum> {
        /**
         * Position equals branch number, from "isin" at 0 to "couponRate" at 5.
         */
        val RESPONSE_NAMES: List<String> = listOf("isin", "beginPeriod", "endPeriod",
        "payDate", "payPerBond", "couponRate")

        /**
         * Nothing is checked after the loop, unlike Instrument, so a missing member just stays
         * null and does not make the read fail.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                InstrumentsFullQuery.CouponDatum {
            var isin: kotlin.String? = null
            var beginPeriod: kotlin.String? = null
            var endPeriod: kotlin.String? = null
            var payDate: kotlin.String? = null
            var payPerBond: BigDecimal? = null
            var couponRate: BigDecimal? = null

            // Same loop as in Instrument; a result from selectName that no branch numbers ends it.
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> isin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> beginPeriod = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> endPeriod = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> payDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // payPerBond and couponRate are the only decimal members of a coupon entry;
                    // the four others are kept as strings.
                    4 -> payPerBond =
                            NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
                    5 -> couponRate =
                            NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Built from whatever the loop set. If a member name appears twice, the last value
            // read wins.
            return InstrumentsFullQuery.CouponDatum(
                isin = isin,
                beginPeriod = beginPeriod,
                endPeriod = endPeriod,
                payDate = payDate,
                payPerBond = payPerBond,
                couponRate = couponRate
            )
        }

        /**
         * Emits the six members in RESPONSE_NAMES order; the enclosing obj() writes the braces.
         */
        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: InstrumentsFullQuery.CouponDatum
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

    /**
     * Adapter for one entry of dividendData. All eight members are optional; payStock and
     * dividendRate are decimals and the rest are strings.
     */
    object DividendDatum : Adapter<InstrumentsFullQuery.DividendDatum> {
        /**
         * Branch number equals position. For example, "dividendCurrency" is at 6, so branch 6
         * fills dividendCurrency.
         */
        val RESPONSE_NAMES: List<String> = listOf("isin", "declaredPayDateNominee",
        "declaredPayDate", "periodShortName", "payStock", "dividendRate", "dividendCurrency",
        "listDividendDate")

        /**
         * Reads members in any order and leaves each member that never appears as null; there is
         * no required field and no check after the loop.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                InstrumentsFullQuery.DividendDatum {
            var isin: kotlin.String? = null
            var declaredPayDateNominee: kotlin.String? = null
            var declaredPayDate: kotlin.String? = null
            var periodShortName: kotlin.String? = null
            var payStock: BigDecimal? = null
            var dividendRate: BigDecimal? = null
            var dividendCurrency: kotlin.String? = null
            var listDividendDate: kotlin.String? = null

            // Ends on the first selectName result outside branches 0 to 7.
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> isin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> declaredPayDateNominee =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> declaredPayDate =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> periodShortName =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // payStock and dividendRate each get a NullableAdapter wrapper, so a JSON null
                    // never reaches BigDecimalAdapter.
                    4 -> payStock =
                            NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
                    5 -> dividendRate =
                            NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
                    6 -> dividendCurrency =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> listDividendDate =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An empty object {} gives a DividendDatum whose eight fields are all null.
            return InstrumentsFullQuery.DividendDatum(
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
         * Output order follows RESPONSE_NAMES, not the order in which the members were read.
         */
        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: InstrumentsFullQuery.DividendDatum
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

    /**
     * Adapter for the companyData object. All 13 members are nullable strings, including logoUrl,
     * url and regDate, and are passed through unchanged.
     */
    object CompanyData : Adapter<InstrumentsFullQuery.CompanyData> {
        /**
         * Position equals branch number. For example, "url" is at 6 and "regDate" at 12.
         */
        val RESPONSE_NAMES: List<String> = listOf("basicName", "sectorName", "logoUrl",
        "ruCountryName", "enCountryName", "logoUrlSmall", "url", "ruDescription", "enDescription",
        "ruShortName", "enShortName", "officialName", "regDate")

        /**
         * No member is required, so an empty object gives a CompanyData with every field null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                InstrumentsFullQuery.CompanyData {
            var basicName: kotlin.String? = null
            var sectorName: kotlin.String? = null
            var logoUrl: kotlin.String? = null
            var ruCountryName: kotlin.String? = null
            var enCountryName: kotlin.String? = null
            var logoUrlSmall: kotlin.String? = null
            var url: kotlin.String? = null
            var ruDescription: kotlin.String? = null
            var enDescription: kotlin.String? = null
            var ruShortName: kotlin.String? = null
            var enShortName: kotlin.String? = null
            var officialName: kotlin.String? = null
            var regDate: kotlin.String? = null

            // Ends on the first selectName result outside branches 0 to 12.
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> basicName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> sectorName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> logoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> ruCountryName =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> enCountryName =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> logoUrlSmall =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> ruDescription =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> enDescription =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> ruShortName =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    10 -> enShortName =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    11 -> officialName =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    12 -> regDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Repeated member names keep the last value read, as in the other adapters.
            return InstrumentsFullQuery.CompanyData(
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
         * Writes all 13 members in RESPONSE_NAMES order, each as a string or an explicit JSON
         * null.
         */
        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: InstrumentsFullQuery.CompanyData
        ) {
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
     * Adapter for the bondParams object. It uses decimals for accruedInt, couponPercent,
     * couponValue and tax, Int for couponPeriod and daysToRedemption, and untyped values for
     * nextCoupon, offerDate and maturityDate.
     */
    object BondParams : Adapter<InstrumentsFullQuery.BondParams> {
        /**
         * 11 names, counted from 0. For example, branch 9 is "tax" and branch 10 is
         * "daysToRedemption".
         */
        val RESPONSE_NAMES: List<String> = listOf("accruedInt", "couponPercent",
        "couponValue", "couponPeriod", "nextCoupon", "offerDate", "maturityDate", "couponType",
        "couponTypeName", "tax", "daysToRedemption")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                InstrumentsFullQuery.BondParams {
            var accruedInt: BigDecimal? = null
            var couponPercent: BigDecimal? = null
            var couponValue: BigDecimal? = null
            var couponPeriod: kotlin.Int? = null
            // These three vars are Any? because NullableAnyAdapter reads them: it keeps whatever
            // JSON value arrives, such as a string, number, map or list, in the reader's generic
            // form instead of converting it to one type.
            var nextCoupon: kotlin.Any? = null
            var offerDate: kotlin.Any? = null
            var maturityDate: kotlin.Any? = null
            var couponType: kotlin.String? = null
            var couponTypeName: kotlin.String? = null
            var tax: BigDecimal? = null
            var daysToRedemption: kotlin.Int? = null

            // Ends on the first selectName result outside branches 0 to 10.
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> accruedInt =
                            NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
                    1 -> couponPercent =
                            NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
                    2 -> couponValue =
                            NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
                    3 -> couponPeriod =
                            NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // No type check is made here, so code that reads nextCoupon, offerDate or
                    // maturityDate has to test the runtime type itself.
                    4 -> nextCoupon =
                            NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    5 -> offerDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    6 -> maturityDate =
                            NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    7 -> couponType =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> couponTypeName =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // tax goes through the same null-guarded BigDecimalAdapter as the three
                    // decimal members above it.
                    9 -> tax = NullableAdapter(BigDecimalAdapter).fromJson(reader, customScalarAdapters)
                    10 -> daysToRedemption =
                            NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Members that never appeared stay null; none is required, so an empty object gives a
            // BondParams with all eleven fields null.
            return InstrumentsFullQuery.BondParams(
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
         * Writes the 11 members in RESPONSE_NAMES order; the enclosing obj() writes the braces.
         */
        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: InstrumentsFullQuery.BondParams
        ) {
            writer.name("accruedInt")
            NullableAdapter(BigDecimalAdapter).toJson(writer, customScalarAdapters, value.accruedInt)

            writer.name("couponPercent")
            NullableAdapter(BigDecimalAdapter).toJson(writer, customScalarAdapters, value.couponPercent)

            writer.name("couponValue")
            NullableAdapter(BigDecimalAdapter).toJson(writer, customScalarAdapters, value.couponValue)

            writer.name("couponPeriod")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.couponPeriod)

            writer.name("nextCoupon")
            // NullableAnyAdapter writes the generic value back as it was held, the counterpart of
            // the untyped read in fromJson; a null becomes JSON null.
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
            NullableAdapter(BigDecimalAdapter).toJson(writer, customScalarAdapters, value.tax)

            writer.name("daysToRedemption")
            // daysToRedemption is the last member, so the object built by obj() closes right after
            // this value.
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.daysToRedemption)
        }
    }
}
