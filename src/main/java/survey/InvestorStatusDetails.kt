package survey

/**
 * The codes of the surveys the user passed, and of every survey the user took whatever its
 * status; the first is a subset of the second.
 */
data class InvestorStatusDetails(
    val completedSurveys: Set<String>,
    val completedOrNotCompletedSurveys: Set<String>,
)
