package filtermodel

/** FilterState under the name that the first commit's imports give it. */
typealias FilterState = filters.FilterState
