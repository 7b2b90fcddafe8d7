package model

/** Indicator under the name that the first commit's imports give it. */
typealias Indicator = ralverel.data.Indicator
