package faqanalytics

/** HelpFaqAnalytics under the name that the first commit's imports give it. */
typealias HelpFaqAnalytics = analytics.HelpFaqAnalytics
