package survey

/** Codes of the surveys that the investor passed, and of all the surveys that they took. */
data class InvestorStatusDetails(
    val completedSurveys: Set<String>,
    val completedOrNotCompletedSurveys: Set<String>,
)
