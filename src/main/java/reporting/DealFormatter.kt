package reporting

/** DealFormatter under the name that the first commit's imports give it. */
typealias DealFormatter = deals.DealFormatter
