/*
 * Describes the Apollo GraphQL mutation that sets the trade-push and stop-loss-push flags and
 * reads both values back together with rqUid and rsTm. Apollo writes rq through
 * serializeVariables, sends the operation and decodes the reply through adapter() into
 * UpdateTradePushPropsData, whose nested UpdateTradePushProps may be null. Its selection set and
 * reply shape match those of TradeSubsPropsQuery; it differs only in using the Mutation root.
 */
package tariff.query

import app.adapters.UpdateTradePushPropsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import inv.network.apollo.type.UpdateTradePushPropsRq
import inv.network.apollo.type.adapter.UpdateTradePushPropsRq_InputAdapter
import java.io.IOException

/**
 * Holds the request input; rq is the only state, and serializeVariables, equals, hashCode and
 * toString all read it.
 */
class UpdateTradePushPropsMutation(
        val rq: UpdateTradePushPropsRq
) : Mutation<UpdateTradePushPropsMutation.UpdateTradePushPropsData> {
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Mutation.type).build()

    override fun name() = "updateTradePushProps"

    override fun id() = "75acf7eb4343745c451f6e4a0670713d09a261a101f50ba3f1716bfebd6cef53"

    override fun document() = "mutation updateTradePushProps(\$rq: UpdateTradePushPropsRq!) { updateTradePushProps(rq: \$rq) { rqUid rsTm sendTradePush stopLossPush } }"

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Key first, then the object: JsonWriter needs the name before its value, and rq must
        // match the $rq variable in document().
        writer.name("rq")
        UpdateTradePushPropsRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
    }

    override fun adapter(): Adapter<UpdateTradePushPropsMutation.UpdateTradePushPropsData> {
        // Casts the shared adapter singleton to this data type and wraps it with obj() so that it
        // reads a JSON object.
        return (UpdateTradePushPropsAdapter.INSTANCE as Adapter<UpdateTradePushPropsMutation.UpdateTradePushPropsData>).obj()
    }

    /**
     * Equality depends only on rq, as hashCode does.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateTradePushPropsMutation) return false
        if (rq != other.rq) return false

        return true
    }

    override fun hashCode(): Int {
        return rq.hashCode()
    }

    override fun toString(): String {
        return "UpdateTradePushPropsMutation(rq=$rq)"
    }

    class UpdateTradePushPropsData(
            val updateTradePushProps: UpdateTradePushPropsMutation.UpdateTradePushProps?
    ) : Mutation.Data {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateTradePushPropsMutation.UpdateTradePushPropsData) return false
            if (updateTradePushProps != other.updateTradePushProps) return false

            return true
        }

        override fun hashCode(): Int {
            // A null payload hashes to 0, which agrees with equals treating two nulls as equal.
            return updateTradePushProps?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(updateTradePushProps=$updateTradePushProps)"
        }
    }

    class UpdateTradePushProps(
            val rqUid: String,
            val rsTm: String,
            val sendTradePush: Boolean,
            val stopLossPush: Boolean
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateTradePushPropsMutation.UpdateTradePushProps) return false
            if (rqUid != other.rqUid) return false
            if (rsTm != other.rsTm) return false
            if (sendTradePush != other.sendTradePush) return false
            if (stopLossPush != other.stopLossPush) return false

            return true
        }

        // Booleans contribute 1 or 0 to the hash
        override fun hashCode(): Int {
            // Example: rqUid "a" (97), rsTm "b" (98) and both flags false give 3105, then
            // 3105*31+0 = 96255, then 96255*31+0 = 2983905.
            var result = rqUid.hashCode()
            result = 31 * result + rsTm.hashCode()
            result = 31 * result + (if (sendTradePush) 1 else 0)
            result = 31 * result + (if (stopLossPush) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "UpdateTradePushProps(rqUid=$rqUid, rsTm=$rsTm, sendTradePush=$sendTradePush, stopLossPush=$stopLossPush)"
        }
    }
}
