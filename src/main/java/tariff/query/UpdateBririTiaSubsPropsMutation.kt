/*
 * Describes the Apollo GraphQL mutation that updates the single sendBririTiaPush flag.
 * serializeVariables writes the rq input object under the variable named in document(), and Apollo
 * sends the operation. adapter() then decodes the reply into UpdateBririTiaSubsPropsData, which
 * wraps an UpdateBririTiaSubsProps. The mutation and both nested holders compare field by field,
 * and each hashCode uses the same fields as its equals.
 */
package tariff.query

import app.adapters.UpdateBririTiaSubsPropsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import inv.network.apollo.type.UpdateBririTiaSubsPropsRq
import inv.network.apollo.type.adapter.UpdateBririTiaSubsPropsRq_InputAdapter
import java.io.IOException

/**
 * Mutation whose reply carries rqUid, rsTm and the single flag sendBririTiaPush.
 */
class UpdateBririTiaSubsPropsMutation(
        val rq: UpdateBririTiaSubsPropsRq
) : Mutation<UpdateBririTiaSubsPropsMutation.UpdateBririTiaSubsPropsData> {
    /**
     * Root of the response tree, typed with the schema Mutation type to match the mutation keyword
     * in document().
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Mutation.type).build()

    override fun name() = "updateBririTiaSubsProps"

    /**
     * Fixed id string that Apollo can send in place of the document() text when persisted queries
     * are in use.
     */
    override fun id() = "af7fafddf6c4d11a69ddaa2b2f5429191625c14ec41949d28ff76b351ac6a433"

    /**
     * Escaped dollar signs keep the variable literal; the three selected fields are exactly the
     * properties of UpdateBririTiaSubsProps.
     */
    override fun document() = "mutation updateBririTiaSubsProps(\$rq: UpdateBririTiaSubsPropsRq!) { updateBririTiaSubsProps(rq: \$rq) { rqUid rsTm sendBririTiaPush } }"

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes the key rq and then the input object as its value; the key must come before the
        // value and must match the $rq declaration.
        writer.name("rq")
        UpdateBririTiaSubsPropsRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
    }

    override fun adapter(): Adapter<UpdateBririTiaSubsPropsMutation.UpdateBririTiaSubsPropsData> {
        // A shared adapter singleton from app.adapters, cast to this data type and wrapped by
        // obj() so that it parses a JSON object.
        return (UpdateBririTiaSubsPropsAdapter.INSTANCE as Adapter<UpdateBririTiaSubsPropsMutation.UpdateBririTiaSubsPropsData>).obj()
    }

    /**
     * Two mutations compare equal exactly when their rq inputs are equal, and hashCode uses that
     * same field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateBririTiaSubsPropsMutation) return false
        if (rq != other.rq) return false

        return true
    }

    override fun hashCode(): Int {
        return rq.hashCode()
    }

    override fun toString(): String {
        return "UpdateBririTiaSubsPropsMutation(rq=$rq)"
    }

    /**
     * updateBririTiaSubsProps may be null; equals and hashCode both accept that, with null hashing
     * to 0.
     */
    class UpdateBririTiaSubsPropsData(
            val updateBririTiaSubsProps: UpdateBririTiaSubsPropsMutation.UpdateBririTiaSubsProps?
    ) : Mutation.Data {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateBririTiaSubsPropsMutation.UpdateBririTiaSubsPropsData) return false
            if (updateBririTiaSubsProps != other.updateBririTiaSubsProps) return false

            return true
        }

        override fun hashCode(): Int {
            return updateBririTiaSubsProps?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(updateBririTiaSubsProps=$updateBririTiaSubsProps)"
        }
    }

    /**
     * Both strings are non-null constructor parameters, so any code that builds this reply object
     * must supply a value for each.
     */
    class UpdateBririTiaSubsProps(
            val rqUid: String,
            val rsTm: String,
            val sendBririTiaPush: Boolean
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateBririTiaSubsPropsMutation.UpdateBririTiaSubsProps) return false
            if (rqUid != other.rqUid) return false
            if (rsTm != other.rsTm) return false
            if (sendBririTiaPush != other.sendBririTiaPush) return false

            return true
        }

        // Booleans contribute 1 or 0 to the hash
        override fun hashCode(): Int {
            // Example: rqUid "a" (97), rsTm "b" (98) and sendBririTiaPush true give 97*31+98 =
            // 3105, then 3105*31+1 = 96256; with false the result would be 96255.
            var result = rqUid.hashCode()
            result = 31 * result + rsTm.hashCode()
            result = 31 * result + (if (sendBririTiaPush) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "UpdateBririTiaSubsProps(rqUid=$rqUid, rsTm=$rsTm, sendBririTiaPush=$sendBririTiaPush)"
        }
    }
}
