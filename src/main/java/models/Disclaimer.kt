package models

/** Disclaimer under the name that the first commit's imports give it. */
typealias Disclaimer = market.models.Disclaimer
