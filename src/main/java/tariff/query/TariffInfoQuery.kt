/*
 * Defines a GraphQL query that fetches tariffs and their commission rules for one TariffRq
 * argument, along with the typed result tree the response is parsed into. A client runtime calls
 * serializeVariables to write the rq variable, sends the text from document() or the fixed id, and
 * reads the response through adapter(), which yields Data. The nested data classes mirror the
 * selection set: Data holds tariff, which holds tariffs, and each tariff has access rules and
 * commissions. Each commission has volume bands, per-operation amounts and per-period amounts. No
 * per-type adapters are declared here, so all parsing goes through the shared TariffAdapter.
 */
package tariff.query

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.adapters.TariffAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import inv.network.apollo.type.AccessRuleType
import inv.network.apollo.type.TariffRq
import inv.network.apollo.type.adapter.TariffRq_InputAdapter
import java.math.BigDecimal

data class TariffInfoQuery(val rq: TariffRq) : Query<TariffInfoQuery.Data> {
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()

    override fun adapter(): Adapter<Data> {
        // The cast assumes TariffAdapter yields Data, and obj() wraps it so its field reads happen
        // between the response object's begin and end markers.
        return (TariffAdapter.INSTANCE as Adapter<Data>).obj()
    }

    override fun document(): String {
        // The $rq variable and its TariffRq! type must match the key written in
        // serializeVariables. Each selected field has a matching property in the data classes
        // below.
        return "query tariffInfo(\$rq: TariffRq!) { tariff(arg: \$rq) { tariffs { tariffCode tariffName isPublic isAvailable status startDate accessRules { key value } commissions { operation operationName forVolume { minVolume { unit valueBigDecimal desc } maxVolume { unit valueBigDecimal desc } tariffRate { value { unit valueBigDecimal desc } minValue { unit valueBigDecimal desc } maxValue { unit valueBigDecimal desc } } volumePeriodType } forOperation { value { unit valueBigDecimal desc } } forPeriod { value { unit valueBigDecimal desc } } additionalParams { type value } } } } }"
    }

    override fun id(): String {
        // Returned as a fixed string, so editing document() leaves this value unchanged unless it
        // is updated as well.
        return "cafb7c3131f3452ec4cf4245894050271cfc9db69ee63f7eddff19c8adc5156c"
    }

    override fun name(): String {
        // Matches the operation name declared in document().
        return "tariffInfo"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes the key rq first, then the TariffRq object as its value. The key must equal the
        // $rq variable in the document.
        writer.name("rq")
        TariffRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
    }

    data class AccessRule2(
        val key: String,
        val value: AccessRuleType
    ) {
        /**
         * Prints under the label AccessRule rather than the class name.
         */
        override fun toString(): String {
            return "AccessRule(key=$key, value=$value)"
        }
    }

    data class AdditionalParam(
        val type: String,
        val value: String
    )

    /**
     * Only operation is required, so a commission may carry any mix of volume bands, a
     * per-operation amount and a per-period amount, or none of them.
     */
    data class Commission(
        val operation: String,
        val operationName: String?,
        val forVolume: List<ForVolume>?,
        val forOperation: ForOperation?,
        val forPeriod: ForPeriod?,
        val additionalParams: List<AdditionalParam>?
    )

    data class Data(
        val tariff: Tariff2?
    ) : Query.Data

    data class ForOperation(
        val value: OperationValue
    )

    data class ForPeriod(
        val value: PeriodValue
    )

    /**
     * A null bound leaves that side of the band unset, while tariffRate and volumePeriodType are
     * always required.
     */
    data class ForVolume(
        val minVolume: MinVolume?,
        val maxVolume: MaxVolume?,
        val tariffRate: TariffRate,
        val volumePeriodType: String
    )

    /**
     * All seven amount classes share this shape: unit is required, but the amount and description
     * may be null, so a unit can arrive without a number.
     */
    data class MaxValue(
        val unit: String,
        val valueBigDecimal: BigDecimal?,
        val desc: String?
    )

    data class MaxVolume(
        val unit: String,
        val valueBigDecimal: BigDecimal?,
        val desc: String?
    )

    data class MinValue(
        val unit: String,
        val valueBigDecimal: BigDecimal?,
        val desc: String?
    )

    data class MinVolume(
        val unit: String,
        val valueBigDecimal: BigDecimal?,
        val desc: String?
    )

    data class Tariff2(
        val tariffs: List<TariffItem>?
    ) {
        override fun toString(): String {
            return "Tariff(tariffs=$tariffs)"
        }
    }

    /**
     * tariffCode is the only non-null field, and every other field may be null.
     */
    data class TariffItem(
        val tariffCode: String,
        val tariffName: String?,
        val isPublic: Boolean?,
        val isAvailable: Boolean?,
        val status: String?,
        val startDate: String?,
        val accessRules: List<AccessRule2>?,
        val commissions: List<Commission>?
    ) {
        override fun toString(): String {
            return "Tariff1(tariffCode=$tariffCode, tariffName=$tariffName, isPublic=$isPublic, isAvailable=$isAvailable, status=$status, startDate=$startDate, accessRules=$accessRules, commissions=$commissions)"
        }
    }

    /**
     * Rate for one volume band, with optional lower and upper limits around value.
     */
    data class TariffRate(
        val value: RateValue,
        val minValue: MinValue?,
        val maxValue: MaxValue?
    )

    data class OperationValue(
        val unit: String,
        val valueBigDecimal: BigDecimal?,
        val desc: String?
    ) {
        override fun toString(): String {
            return "Value1(unit=$unit, valueBigDecimal=$valueBigDecimal, desc=$desc)"
        }
    }

    data class PeriodValue(
        val unit: String,
        val valueBigDecimal: BigDecimal?,
        val desc: String?
    ) {
        override fun toString(): String {
            return "Value2(unit=$unit, valueBigDecimal=$valueBigDecimal, desc=$desc)"
        }
    }

    data class RateValue(
        val unit: String,
        val valueBigDecimal: BigDecimal?,
        val desc: String?
    ) {
        override fun toString(): String {
            return "Value(unit=$unit, valueBigDecimal=$valueBigDecimal, desc=$desc)"
        }
    }
}
