/*
 * Converts a domain TestResultModel into the TestResultVO of the result screen. It copies the
 * feedback header and body, maps the status one to one, and turns each optional tutorial button
 * into a ButtonVO.
 */
package mapper

import inv.feature.tutorials.api.presentation.ButtonVO
import inv.feature.tutorials.api.presentation.TestResultVO
import inv.feature.tutorials.api.presentation.TestStatusVO
import inv.feature.tutorials.impl.domain.model.TutorialButton
import inv.feature.tutorials.impl.domain.model.test.TestStatus
import test.model.TestResultModel

/**
 * Maps a checked test's result to what the result screen shows: its status, feedback texts and
 * buttons.
 */
class TestResultMapper {

    /**
     * The status when has no else branch, so a new TestStatus won't compile until it is mapped
     * here. A missing main or secondary button stays null.
     */
    fun map(testResult: TestResultModel): TestResultVO = TestResultVO(
        status = when (testResult.testStatus) {
            TestStatus.POSITIVE -> TestStatusVO.POSITIVE
            TestStatus.NEUTRAL -> TestStatusVO.NEUTRAL
            TestStatus.NEGATIVE -> TestStatusVO.NEGATIVE
        },
        title = testResult.feedbackHeader,
        description = testResult.feedbackBody,
        buttonAction = testResult.mainButton?.toButton(),
        buttonSecondary = testResult.secondaryButton?.toButton(),
    )

    /**
     * Only the link and the name of a button are carried over.
     */
    private fun TutorialButton.toButton() = ButtonVO(link = link, buttonName = buttonName)
}
