/*
 * Describes one Apollo GraphQL query that sends a UserInfoRq and reads a user's qualification
 * flag, their surveys and each survey's past attempts. serializeVariables writes the input under
 * the name arg declared in DOCUMENT. adapter() then decodes the response into Data, whose nested
 * classes follow the selection set level by level: getUserInfo, then surveys, then clientAttempts.
 */
package app.survey.query

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj

import inv.network.apollo.type.UserInfoRq
import inv.network.apollo.type.adapter.UserInfoRq_InputAdapter

import java.time.ZonedDateTime

import app.survey.adapter.UserInfoRootAdapter


import com.apollographql.apollo3.api.json.JsonWriter

data class UserInfoAttemptsQuery(
  @JvmField
  val arg: UserInfoRq,
) : Query<UserInfoAttemptsQuery.Data> {
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
  override fun id(): String = ID

  override fun document(): String = DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("arg")
    UserInfoRq_InputAdapter.obj().toJson(writer, customScalarAdapters, value = arg)
  }

  /**
   * Decoding goes through UserInfoRootAdapter.INSTANCE cast to Adapter<Data> without a runtime
   * check, so that adapter has to build this class's Data.
   */
  override fun adapter(): Adapter<Data> = (UserInfoRootAdapter.INSTANCE as Adapter<Data>).obj()

  data class Data(@JvmField val getUserInfo: UserInfoAttemptsGetUserInfo?) : Query.Data

  data class UserInfoAttemptsGetUserInfo(
    @JvmField
    val isQualified: Boolean,
    @JvmField
    val surveys: List<Survey>?,
  )

  /**
   * Only additionalTitle, description and clientAttempts may be null; code, title, status and
   * isPassedByMigration are non-null in every decoded Survey.
   */
  data class Survey(
    @JvmField
    val code: String,
    @JvmField
    val title: String,
    @JvmField
    val additionalTitle: String?,
    @JvmField
    val description: String?,
    @JvmField
    val status: String,
    @JvmField
    val isPassedByMigration: Boolean,
    @JvmField
    val clientAttempts: List<ClientAttempt>?,
  )

  /**
   * Each attempt has a non-null timestamp and outcome.
   */
  data class ClientAttempt(
    @JvmField
    val dateTime: ZonedDateTime,
    @JvmField
    val isPassed: Boolean,
  )

  companion object {
    private const val ID = "e2fc03a9693c9fff4f7f6386e0ca096331c463c09b0c28c7d92cacb5bc90db32"

    private const val DOCUMENT =
      """query userInfoAttempts(${'$'}arg: UserInfoRq!) { getUserInfo(rq: ${'$'}arg) { isQualified surveys { code title additionalTitle description status isPassedByMigration clientAttempts { dateTime isPassed } } } }"""

    private const val OPERATION_NAME = "userInfoAttempts"
  }
}
