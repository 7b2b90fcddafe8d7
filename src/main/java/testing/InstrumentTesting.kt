package testing

import inv.network.entity.instrument.Instrument
import survey.SurveyState

/**
 * Whether an investor who has not passed the qualification survey may open [instrument] after
 * taking its test: the instrument names a survey (test) that [state] does not list as completed.
 */
fun isAllowedToOpen(instrument: Instrument, state: SurveyState): Boolean {
    if (state.surveyPassed) return false
    val surveyCode = instrument.surveyCode ?: return false
    return surveyCode !in state.surveyDetails.completedSurveys
}
