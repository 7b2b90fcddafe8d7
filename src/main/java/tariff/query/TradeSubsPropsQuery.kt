/*
 * Describes one Apollo GraphQL query that reads the trade and stop-loss push flags. Apollo calls
 * serializeVariables to write the rq request under the variable name that the document text
 * declares. It then sends the operation and decodes the reply through adapter() into
 * TradeSubsPropsData, which holds a nullable TradeSubsProps. The nested classes are plain value
 * holders whose equals and hashCode compare field by field.
 */
package tariff.query

import app.adapters.TradeSubsPropsWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import inv.network.apollo.type.TradeSubsPropsRq
import inv.network.apollo.type.adapter.TradeSubsPropsRq_InputAdapter
import java.io.IOException

/**
 * Read-only operation for the trade push flags; unlike the two mutations it implements Query, not
 * QueryOperation.
 */
class TradeSubsPropsQuery(
        val rq: TradeSubsPropsRq
) : Query<TradeSubsPropsQuery.TradeSubsPropsData> {
    /**
     * Root of the response tree: a field named data, typed with the schema Query type.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()

    override fun name() = "tradeSubsProps"

    override fun id() = "4a08ed6c7949d09f628f5116f4276bd6b8bcff85a7b84ed48c7f66932ee56d1a"

    override fun document() = "query tradeSubsProps(\$rq: TradeSubsPropsRq!) { tradeSubsProps(rq: \$rq) { rqUid rsTm sendTradePush stopLossPush } }"

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The key goes first, because JsonWriter needs a name before its value, and it must equal
        // the $rq variable declared in document().
        writer.name("rq")
        TradeSubsPropsRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
    }

    override fun adapter(): Adapter<TradeSubsPropsQuery.TradeSubsPropsData> {
        // Reuses a shared adapter singleton cast to this data type, and obj() wraps it so that it
        // reads and writes a JSON object.
        return (TradeSubsPropsWrapperAdapter.INSTANCE as Adapter<TradeSubsPropsQuery.TradeSubsPropsData>).obj()
    }

    /**
     * Equality rests on rq alone, as hashCode does, so two queries built from equal requests work
     * as the same map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TradeSubsPropsQuery) return false
        if (rq != other.rq) return false

        return true
    }

    override fun hashCode(): Int {
        return rq.hashCode()
    }

    override fun toString(): String {
        return "TradeSubsPropsQuery(rq=$rq)"
    }

    class TradeSubsPropsData(
            val tradeSubsProps: TradeSubsPropsQuery.TradeSubsProps?
    ) : Query.Data {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TradeSubsPropsQuery.TradeSubsPropsData) return false
            if (tradeSubsProps != other.tradeSubsProps) return false

            return true
        }

        override fun hashCode(): Int {
            // A null tradeSubsProps hashes to 0, so two empty replies are equal and hash alike.
            return tradeSubsProps?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(tradeSubsProps=$tradeSubsProps)"
        }
    }

    class TradeSubsProps(
            val rqUid: String,
            val rsTm: String,
            val sendTradePush: Boolean,
            val stopLossPush: Boolean
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TradeSubsPropsQuery.TradeSubsProps) return false
            if (rqUid != other.rqUid) return false
            if (rsTm != other.rsTm) return false
            if (sendTradePush != other.sendTradePush) return false
            if (stopLossPush != other.stopLossPush) return false

            return true
        }

        // Booleans contribute 1 or 0 to the hash
        override fun hashCode(): Int {
            // Example: rqUid "a" (97), rsTm "b" (98), true, false gives 97*31+98 = 3105, then
            // 3105*31+1 = 96256, then 96256*31+0 = 2983936.
            var result = rqUid.hashCode()
            result = 31 * result + rsTm.hashCode()
            result = 31 * result + (if (sendTradePush) 1 else 0)
            result = 31 * result + (if (stopLossPush) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "TradeSubsProps(rqUid=$rqUid, rsTm=$rsTm, sendTradePush=$sendTradePush, stopLossPush=$stopLossPush)"
        }
    }
}
