package market.models

/** Disclaimer under the name that the first commit's imports give it. */
typealias Disclaimer2 = market.models.Disclaimer
