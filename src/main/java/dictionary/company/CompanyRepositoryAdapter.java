/*
 * Implements CompanyLoader by handing the ticker and the caller's continuation straight to the
 * dictionary repository, so the result is whatever that call returns, either the InvestorResult or
 * the coroutine suspension marker.
 */
package dictionary.company;

import inv.network.entity.dictionary.Company;
import inv.util.result.InvestorResult;

import kotlin.coroutines.Continuation;

import app.currency5.CompanyLoader;
import share.instrument.data.repository.DictionaryRepository;

public final class CompanyRepositoryAdapter implements CompanyLoader {
    public final DictionaryRepository dictionaryRepository;

    public CompanyRepositoryAdapter(DictionaryRepository dictionaryRepository) {
        this.dictionaryRepository = dictionaryRepository;
    }

    @Override
    public Object loadCompany(String ticker, Continuation<? super InvestorResult<Company>> continuation) {
        return this.dictionaryRepository.getCompany(ticker, continuation);
    }
}
