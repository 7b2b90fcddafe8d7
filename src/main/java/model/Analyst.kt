package model

/** Analyst under the name that the first commit's imports give it. */
typealias Analyst = ralverel.data.Analyst
