package survey

/** Whether the investor passed the qualification survey, and which surveys they took. */
data class SurveyState(
    val surveyPassed: Boolean,
    val surveyDetails: InvestorStatusDetails,
)
