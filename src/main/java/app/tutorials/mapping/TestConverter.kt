/*
 * Maps a test response into the test model question by question. It turns the answer subtype
 * string into a multiple-answers boolean, keeps each answer's id and text, and drops the light and
 * dark image links when test pictures are disabled.
 */
package app.tutorials.mapping

import app.features.FeatureToggles
import converter.Converter
import inv.feature.tutorials.impl.data.model.response.test.TestBody
import test.model.TestAnswerModel
import test.model.TestModel
import test.model.TestQuestionModel

class TestConverter(
  private val featureFlags: FeatureToggles
) : Converter<TestBody, TestModel>() {

  override fun convert(body: TestBody): TestModel {
    // ONE_ANSWER maps to false and MANY_ANSWERS to true. Any other value throws
    // IllegalStateException from error(), which aborts the conversion of the entire test.
    val questions = body.questions.map { testQuestion ->
      val answerSubtype = when (testQuestion.answerSubtype) {
        "ONE_ANSWER" -> false
        "MANY_ANSWERS" -> true
        else -> error("Unknown answer type")
      }
      val answers = testQuestion.answerOptions.map { answerOption ->
        TestAnswerModel(answerOption.id, answerOption.answerOptionText)
      }

      TestQuestionModel(
        testQuestion.questionId,
        testQuestion.questionText,
        answerSubtype,
        answers,
        testQuestion.imageLinkLight?.takeIf {
          // takeIf keeps the link only while the flag is on. A null link stays null either way.
          featureFlags.isTestPictureEnabled()
        },
        testQuestion.imageLinkDark?.takeIf {
          featureFlags.isTestPictureEnabled()
        }
      )
    }

    return TestModel(
      body.contentId,
      questions
    )
  }
}
