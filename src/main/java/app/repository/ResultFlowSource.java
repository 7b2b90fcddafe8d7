/*
 * Declares a source that exposes a flow of InvestorResult values wrapping integers.
 */
package app.repository;

import inv.util.result.InvestorResult;

import kotlinx.coroutines.flow.Flow;

public interface ResultFlowSource {
    Flow<InvestorResult<Integer>> observeResults();
}
