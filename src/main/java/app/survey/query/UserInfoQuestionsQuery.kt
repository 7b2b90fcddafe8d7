/*
 * Describes one Apollo GraphQL query that sends a UserInfoRq and reads the same getUserInfo root
 * as UserInfoAttemptsQuery. Instead of past attempts, it selects each survey's surveyDetails down
 * to questions and answer options. serializeVariables writes the input under the name arg, and
 * adapter() decodes the response into Data. From there the classes nest from
 * UserInfoQuestionsGetUserInfo through QuestionnaireSurvey, SurveyDetails and SurveyWithQuestions
 * to Question and Answer, following the selection set in DOCUMENT.
 */
package app.survey.query

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj

import inv.network.apollo.type.QuestionnaireType
import inv.network.apollo.type.UserInfoRq
import inv.network.apollo.type.adapter.UserInfoRq_InputAdapter

import app.survey.adapter.UserInfoWrapperAdapter


import com.apollographql.apollo3.api.json.JsonWriter

data class UserInfoQuestionsQuery(
  @JvmField
  val arg: UserInfoRq,
) : Query<UserInfoQuestionsQuery.Data> {
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
  override fun id(): String = ID

  override fun document(): String = DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The key "arg" has to match the $arg variable in DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("arg")
    UserInfoRq_InputAdapter.obj().toJson(writer, customScalarAdapters, value = arg)
  }

  /**
   * UserInfoWrapperAdapter.INSTANCE is cast to Adapter<Data> unchecked, so it must build this
   * class's Data rather than the attempts query's.
   */
  override fun adapter(): Adapter<Data> = (UserInfoWrapperAdapter.INSTANCE as Adapter<Data>).obj()

  data class Data(@JvmField val getUserInfo: UserInfoQuestionsGetUserInfo?) : Query.Data

  data class UserInfoQuestionsGetUserInfo(
    @JvmField
    val isQualified: Boolean,
    @JvmField val surveys: List<QuestionnaireSurvey>?,
  )

  data class QuestionnaireSurvey(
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
    val surveyDetails: SurveyDetails?,
  )

  /**
   * attemptId is required whenever surveyDetails is present, while its inner surveys list may be
   * null.
   */
  data class SurveyDetails(
    @JvmField
    val attemptId: Long,
    @JvmField val surveys: List<SurveyWithQuestions>?,
  )

  /**
   * SurveyWithQuestions is the survey nested inside SurveyDetails, not the outer one. Its questions list,
   * and each question's answers list, are never null.
   */
  data class SurveyWithQuestions(
    @JvmField
    val id: Long,
    @JvmField
    val code: String,
    @JvmField
    val type: QuestionnaireType,
    @JvmField
    val questions: List<Question>,
  )

  /**
   * category and score may be null, while text, hasMultipleCorrectAnswers and the answers list are
   * always present.
   */
  data class Question(
    @JvmField
    val id: Long,
    @JvmField
    val category: String?,
    @JvmField
    val score: Long?,
    @JvmField
    val text: String,
    @JvmField
    val hasMultipleCorrectAnswers: Boolean,
    @JvmField
    val answers: List<Answer>,
  )

  /**
   * note is the only optional field of an answer.
   */
  data class Answer(
    @JvmField
    val id: Long,
    @JvmField
    val text: String,
    @JvmField
    val note: String?,
  )

  companion object {
    private const val ID = "9357f909f7cbaf182725fbb8e9edb7673eac92f835d81d9228b89227750ba5ab"

    /**
     * Where the attempts query selects clientAttempts, this query selects surveyDetails with its
     * nested surveys, questions and answers.
     */
    private const val DOCUMENT =
      """query userInfoQuestions(${'$'}arg: UserInfoRq!) { getUserInfo(rq: ${'$'}arg) { isQualified surveys { code title additionalTitle description status isPassedByMigration surveyDetails { attemptId surveys { id code type questions { id category score text hasMultipleCorrectAnswers answers { id text note } } } } } } }"""

    private const val OPERATION_NAME = "userInfoQuestions"
  }
}
