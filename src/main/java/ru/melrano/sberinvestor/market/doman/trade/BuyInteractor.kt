/*
 * Exposes buy-related lookups to callers by delegating to injected repositories. getAsset reads an
 * asset from the dictionary repository, while getCommission forwards a commission request to
 * BuyRepository on the IO dispatcher.
 */
package ru.melrano.sberinvestor.market.doman.trade

import user.agreements.AccountsRepository
import inv.network.apollo.request.InvCommissionRq
import inv.network.apollo.response.InvCommissionRs
import inv.network.entity.dictionary.Asset
import inv.util.result.InvestorResult
import app.currency5.CompanyLoader
import app.coroutines.DispatcherProvider
import share.instrument.data.repository.DictionaryRepository
import share.instrument.data.repository.InstrumentsRepository
import kotlinx.coroutines.withContext

class BuyInteractor(
    internal val repository: BuyRepository,
    private val paramsProvider: AccountsRepository,
    internal val instrumentsRepository: InstrumentsRepository,
    private val sessionProvider: CompanyLoader,
    private val dictionaryRepository: DictionaryRepository,
    private val dispatcher: DispatcherProvider,
) {

    /**
     * Runs on the caller's dispatcher, unlike getCommission, and unwraps the dictionary result
     * with getData(), so callers must handle a null Asset.
     */
    suspend fun getAsset(assetId: String): Asset? = dictionaryRepository.getAsset(assetId).getData()

    /**
     * withContext moves the network call onto the IO dispatcher and returns the repository's
     * result unchanged.
     */
    suspend fun getCommission(rq: InvCommissionRq): InvestorResult<InvCommissionRs> =
        withContext(dispatcher.ioDispatcher) {
            repository.getCommission(rq)
        }
}
