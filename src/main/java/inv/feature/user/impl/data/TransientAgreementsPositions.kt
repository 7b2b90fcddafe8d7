/*
 * Pairs a positions result with the live agreements stream. Each agreements emission is joined
 * with the positions through agreementsWithPositions, and the aggressive option first filters that
 * stream by success.
 */
package inv.feature.user.impl.data

import inv.util.extension.cacheLastValidValue
import inv.util.extension.dropAllInvalidAfterFirstValid
import inv.util.result.InvestorResult
import inv.util.result.toFlowOfResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun AccountsRepositoryImpl.transientAgreementsPositions(
    positions: InvestorResult<List<PositionsAgreement>>,
    aggressiveFilterAgreements: Boolean
): Flow<InvestorResult<Flow<Agreements>>> {
    val flowOfAgreements = positions
        .map {
            transientAgreementsPositionsMap(
                it, aggressiveFilterAgreements
            )
        }
        .toFlowOfResults()
    return flowOfAgreements
}

private fun AccountsRepositoryImpl.transientAgreementsPositionsMap(
    positions: List<PositionsAgreement>,
    aggressiveFilterAgreements: Boolean
): Flow<Agreements> {
    // Only Success counts as valid here. The last valid value is written to and read back from
    // lastValidAgreements, so it is repository state shared across calls.
    val agreementsFlow = if (aggressiveFilterAgreements) {
        // Keeps the last valid agreements and hides invalid ones once a valid value was seen
        val isValid = { result: InvestorResult<*> -> result is InvestorResult.Success<*> }
        agreements.value
            .cacheLastValidValue(
                isValid,
                { lastValidAgreements = it },
                { lastValidAgreements }
            )
            .dropAllInvalidAfterFirstValid(isValid)
    } else {
        agreements.value
    }
    // The positions list is fixed for this flow, so each new agreements emission is joined again
    // with the same list.
    return agreementsFlow.map { agreementsResult ->
        agreementsWithPositions(agreementsResult, positions)
    }
}
