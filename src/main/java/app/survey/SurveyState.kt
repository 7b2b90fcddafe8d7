package app.survey

/** SurveyState under the name that the first commit's imports give it. */
typealias SurveyState = survey.SurveyState
