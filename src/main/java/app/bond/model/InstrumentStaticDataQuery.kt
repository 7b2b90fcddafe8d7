/*
 * Describes one Apollo Kotlin GraphQL query. It supplies the query text, a constant identifier and
 * the operation name, and writes the single filter variable. It also declares the result shape:
 * Data holds a nullable list of Instrument records, and each record nests company data, coupon
 * payments and dividend entries. Every property in these result classes is nullable.
 */
package app.bond.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.bond.json.PayoutListAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import inv.network.apollo.type.InstrumentRq
import inv.network.apollo.type.adapter.InstrumentRq_InputAdapter

data class InstrumentStaticDataQuery(val filter: InstrumentRq) : Query<InstrumentStaticDataQuery.Data> {
    /**
     * The root field is named "data" and typed as the schema's Query type.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
    override fun adapter(): Adapter<Data> {
        // The cast lets the shared PayoutListAdapter instance serve as the Data adapter, and obj()
        // wraps it so the response is read as a JSON object.
        return (PayoutListAdapter.instance as Adapter<Data>).obj()
    }

    override fun document(): String {
        // The selected fields mirror the properties of Instrument, CompanyData, CouponDatum and
        // DividendDatum. ${'$'} emits a literal dollar, so $filter reaches the server as a GraphQL
        // variable instead of a Kotlin template.
        return "query instrumentStaticData(${'$'}filter: InstrumentRq!) { instruments(filter: ${'$'}filter) { classcode ticker name typeName mainTypeName marketCode currency faceUnit isActiveForTrade isQualified companyData { basicName logoUrl ruCountryName logoUrlSmall url } couponData { payDate payPerBond } dividendData { payStock dividendCurrency listDividendDate } } }"
    }

    override fun id(): String {
        // The identifier is a constant and is not computed here from document(), so editing the
        // query text leaves it unchanged.
        return "5a6df85ebdea9000f59a5a21aea5daf92b4c1e23fb87411526f0532abf40fc2c"
    }

    override fun name(): String {
        return "instrumentStaticData"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("filter")
        // The value is written under the key "filter" by the generated input adapter, matching the
        // non-null InstrumentRq! variable that the document declares.
        InstrumentRq_InputAdapter.obj().toJson(writer, customScalarAdapters, this.filter)
    }

    data class Data(val instruments: List<Instrument>?) : Query.Data

    data class Instrument(
        val classcode: String?,
        val ticker: String?,
        val name: String?,
        val typeName: String?,
        val mainTypeName: String?,
        val marketCode: String?,
        val currency: String?,
        val faceUnit: String?,
        val isActiveForTrade: Boolean?,
        val isQualified: Boolean?,
        val companyData: CompanyData?,
        val couponData: List<CouponDatum>?,
        val dividendData: List<DividendDatum>?
    )

    data class CompanyData(
        val basicName: String?,
        val logoUrl: String?,
        val ruCountryName: String?,
        val logoUrlSmall: String?,
        val url: String?
    )

    data class CouponDatum(
        val payDate: String?,
        val payPerBond: java.math.BigDecimal?
    )

    // Constructor takes the amount last, while equality, hashing and printing start with it.
    class DividendDatum(
        val dividendCurrency: String?,
        val listDividendDate: String?,
        val payStock: java.math.BigDecimal?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DividendDatum) return false
            // All three fields take part, so two entries are equal whatever order their values
            // were passed to the constructor in.
            return payStock == other.payStock &&
                dividendCurrency == other.dividendCurrency &&
                listDividendDate == other.listDividendDate
        }

        override fun hashCode(): Int {
            // A null field adds 0, and each step multiplies by 31 before adding the next field's
            // hash.
            var result = payStock?.hashCode() ?: 0
            result = result * 31 + (dividendCurrency?.hashCode() ?: 0)
            result = result * 31 + (listDividendDate?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DividendDatum(payStock=$payStock, dividendCurrency=$dividendCurrency, listDividendDate=$listDividendDate)"
        }
    }
}
