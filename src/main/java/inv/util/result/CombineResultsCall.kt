package inv.util.result

/**
 * [combineResults] in the call form that FullAgreementsPositionsMapper uses: the results passed
 * as the argument rather than as the receiver.
 */
fun <T> combineResults(results: Iterable<InvestorResult<T>>): InvestorResult<List<T>> =
    results.combineResults()
