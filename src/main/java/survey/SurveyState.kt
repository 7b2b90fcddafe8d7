package survey

/**
 * The user's qualification as the market screens see it: whether the qualification survey is
 * passed, and which surveys are done.
 */
data class SurveyState(
    val surveyPassed: Boolean,
    val surveyDetails: InvestorStatusDetails,
)
