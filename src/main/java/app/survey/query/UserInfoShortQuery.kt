/*
 * Defines an Apollo GraphQL query that sends one UserInfoRq argument and returns the user's
 * qualification flag plus a list of surveys. Apollo identifies the operation by its id, name and
 * document text. The variables are written as a single "arg" field through the generated input
 * adapter. UserInfoQueryAdapter parses the response into the nested Data, GetUserInfo and Survey
 * classes.
 */
package app.survey.query

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import app.survey.adapter.UserInfoQueryAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import inv.network.apollo.type.UserInfoRq
import inv.network.apollo.type.adapter.UserInfoRq_InputAdapter
import com.apollographql.apollo3.api.json.JsonWriter

data class UserInfoShortQuery(val arg: UserInfoRq) :
        Query<UserInfoShortQuery.Data> {

    companion object {
        const val OPERATION_ID = "4bc1f6d08a20c12db5784d1ef0d521e1863152d4e8116d3c15c9162e0d92db05"
        const val QUERY_DOCUMENT = "query userInfoShort(\$arg: UserInfoRq!) { getUserInfo(rq: \$arg) " +
                "{ isQualified surveys { code title additionalTitle description status isPassedByMigration } } }"
        const val OPERATION_NAME = "userInfoShort"
    }

    override fun name() = OPERATION_NAME
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
    override fun id() = OPERATION_ID
    override fun document() = QUERY_DOCUMENT
    /**
     * The shared adapter instance is cast to Adapter<Data> and wrapped with obj() so the response
     * root is read as a JSON object.
     */
    override fun adapter(): Adapter<Data> = (UserInfoQueryAdapter.INSTANCE as Adapter<Data>).obj()
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        writer.let { writer.name("arg").run { UserInfoRq_InputAdapter.obj().toJson(writer, customScalarAdapters, arg) } }

    /**
     * getUserInfo is nullable, so callers must handle a response that carries no user info.
     */
    data class Data(@JvmField val getUserInfo: GetUserInfo?) : Query.Data

    /**
     * A null surveys list is distinct from an empty one and must be checked separately.
     */
    data class GetUserInfo(@JvmField val isQualified: Boolean, @JvmField val surveys: List<Survey>?)

    data class Survey(
        @JvmField val code: String, @JvmField val title: String, @JvmField val additionalTitle: String?,
        @JvmField val description: String?, @JvmField val status: String, @JvmField val isPassedByMigration: Boolean,
    )

}
