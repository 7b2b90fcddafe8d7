package inv.feature.user.impl.data

import app.loader.SuspendLoader
import app.portfolio.positions2.PositionsRepository
import app.portfolio.slices.GlobalAssets
import app.portfolio2.PortfolioPositionHolder
import inv.network.entity.account.Account
import inv.network.entity.agreement.Agreement
import inv.network.entity.portfolio.PortfolioPositionData
import inv.network.extensions.toInvestorResult
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.first
import portfolio.mapper.AccountMapper
import portfolio.mapper.AgreementMapper

/**
 * Accounts, agreements and agreement slices of the old portfolio, read from the latest state of
 * the positions repository and mapped to the network entities.
 */
internal class AgreementsRepositoryForOldPortfolioImpl(
    private val positionsRepository: PositionsRepository,
    private val agreementMapper: AgreementMapper,
    private val accountMapper: AccountMapper,
) : SuspendLoader {

    private suspend fun loadAssets(): InvestorResult<GlobalAssets> =
        positionsRepository.observePositions(null).first().toInvestorResult()

    override suspend fun loadItems(): InvestorResult<List<Account>> =
        loadAssets().map { assets -> assets.agreements.flatMap { it.accounts }.map(accountMapper::convert) }

    override suspend fun refreshItems(): InvestorResult<List<Agreement>> =
        loadAssets().map { assets -> assets.agreements.map(agreementMapper::convert) }

    /**
     * The accounts with the rates known now. The positions come with the slices flow, so a
     * forced load reads the repository's latest state just the same.
     */
    override suspend fun loadAgreementSlices(force: Boolean): InvestorResult<PortfolioPositionHolder> =
        loadAssets().map { assets ->
            PortfolioPositionHolder(
                accounts = assets.agreements.flatMap { it.accounts }.map(accountMapper::convert),
                portfolioPositionData = PortfolioPositionData(),
                exchangeRateHolder = assets.rateHolder(),
            )
        }
}
