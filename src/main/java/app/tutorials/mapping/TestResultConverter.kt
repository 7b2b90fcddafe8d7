/*
 * Builds a test result model from a response body. The status is parsed by enum name, and two
 * optional buttons come from the first action of each navigation type.
 */
package app.tutorials.mapping

import converter.Converter
import inv.feature.tutorials.impl.data.model.response.test.TestResultResponse
import inv.feature.tutorials.impl.domain.model.TutorialButton
import inv.feature.tutorials.impl.domain.model.test.TestStatus
import test.model.TestResultModel

class TestResultConverter(
  private val buttonMapper: TutorialButtonMapper
) : Converter<TestResultResponse, TestResultModel>() {

  override fun convert(response: TestResultResponse): TestResultModel {
    // valueOf needs the exact constant name. An unknown or differently cased status throws
    // IllegalArgumentException.
    val testStatus = TestStatus.valueOf(response.body.testStatus)
    return with(response.body) {
      // The fourth argument is the app-navigation button and the fifth the textbook button. Each
      // is null when no action of that type exists.
      TestResultModel(
        testStatus = testStatus,
        feedbackHeader,
        feedbackBody,
        actions
          .firstOrNull { it.actionType == "APP_NAVIGATION" }
          ?.let { TutorialButton(it.link, it.buttonName) },
        actions
          .firstOrNull { it.actionType == "TEXTBOOK_NAVIGATION" }
          ?.let { TutorialButton(it.link, it.buttonName) }
      )
    }
  }
}
