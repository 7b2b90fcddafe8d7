package decoration

/** InvestIdeaItemDecoration under the name that the first commit's imports give it. */
typealias ListItemDecoration = decoration.InvestIdeaItemDecoration
