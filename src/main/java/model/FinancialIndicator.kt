package model

/** FinancialIndicator under the name that the first commit's imports give it. */
typealias FinancialIndicator = ralverel.data.FinancialIndicator
