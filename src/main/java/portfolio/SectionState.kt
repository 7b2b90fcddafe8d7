package portfolio

/** SectionState under the name that the first commit's imports give it. */
typealias SectionState = analytics.meta.SectionState
