/*
 * Suspending loader of a Company by id, resumed with an InvestorResult that wraps it.
 */
package app.currency5;

import inv.network.entity.dictionary.Company;

import inv.util.result.InvestorResult;

import kotlin.coroutines.Continuation;

public interface CompanyLoader {

	Object loadCompany(String companyId, Continuation<? super InvestorResult<Company>> continuation);
}
