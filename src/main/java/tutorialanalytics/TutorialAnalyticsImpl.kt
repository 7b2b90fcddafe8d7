package tutorialanalytics

/** TutorialAnalyticsImpl under the name that the first commit's imports give it. */
typealias TutorialAnalyticsImpl = app.analytics.stories.TutorialAnalyticsImpl
