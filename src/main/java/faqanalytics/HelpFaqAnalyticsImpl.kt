package faqanalytics

/** HelpFaqAnalyticsImpl under the name that the first commit's imports give it. */
typealias HelpFaqAnalyticsImpl = analytics.HelpFaqAnalyticsImpl
