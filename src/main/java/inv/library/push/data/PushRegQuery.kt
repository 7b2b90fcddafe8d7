/*
 * Defines the Apollo GraphQL query "pushReg", which sends a RegistrationRq and reads back rqUid
 * and rsTm. Apollo identifies the operation through id, name and document. It writes rq through
 * serializeVariables and parses the reply with adapter into Data, whose registration may be null.
 * rootField gives the compiled selection tree rooted at Query.
 */
package inv.library.push.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import inv.library.push.data.adapter.PushRegQuery_ResponseAdapter
import inv.library.push.data.adapter.PushRegQuery_VariablesAdapter
import inv.library.push.data.selections.PushRegQuerySelections
import inv.network.apollo.type.Query
import inv.network.apollo.type.RegistrationRq

data class PushRegQuery(
    val rq: RegistrationRq
) : com.apollographql.apollo3.api.Query<PushRegQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        PushRegQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = PushRegQuery_ResponseAdapter.Data.obj()

    /**
     * registration is nullable, so a null field in the reply gives Data(registration = null)
     * instead of a parse failure.
     */
    data class Data(
        val registration: Registration?
    ) : com.apollographql.apollo3.api.Query.Data

    data class Registration(
        val rqUid: String,
        val rsTm: String
    )

    companion object {
        /**
         * Fixed identifier returned by id(), which Apollo can send to name the operation instead
         * of the full document text.
         */
        const val OPERATION_ID: String =
            "a2c98bec62abbcea832a15ee8e17462024dadd4d78547dde32b09c91bc969b3f"
        const val OPERATION_NAME: String = "pushReg"
        /**
         * "\$" keeps a literal $rq in the text instead of a Kotlin template. The document declares
         * rq as non-null RegistrationRq!, and its selected fields rqUid and rsTm match
         * Registration.
         */
        val OPERATION_DOCUMENT: String
            get() = "query pushReg(\$rq: RegistrationRq!) { registration(arg: \$rq) { rqUid rsTm } }"
    }

    override fun rootField(): CompiledField {
        Query.type
        // The root field is named "data" and has type Query. Its children come from
        // PushRegQuerySelections.__root.
        return CompiledField.Builder("data", Query.type).selections(PushRegQuerySelections.__root).build()
    }
}
