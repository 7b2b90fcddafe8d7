/*
 * Result of a test: its status, a feedback header and body, and main and secondary buttons that
 * may be null.
 */
package test.model

import inv.feature.tutorials.impl.domain.model.TutorialButton
import inv.feature.tutorials.impl.domain.model.test.TestStatus

data class TestResultModel(
    val testStatus: TestStatus,
    val feedbackHeader: String,
    val feedbackBody: String,
    val mainButton: TutorialButton?,
    val secondaryButton: TutorialButton?,
)
