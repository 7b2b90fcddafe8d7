package domain

/** DisclaimerConfig under the name that the first commit's imports give it. */
typealias DisclaimerConfig = app.retry.DisclaimerConfig
