package summary

/** SummaryRowVo under the name that the first commit's imports give it. */
typealias SummaryItem = summary.SummaryRowVo
