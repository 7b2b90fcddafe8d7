package ipodomain

/** AccountSummary under the name that the first commit's imports give it. */
typealias AccountSummary = ipo.entity.AccountSummary
