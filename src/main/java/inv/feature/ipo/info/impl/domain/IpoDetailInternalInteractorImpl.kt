/*
 * Loads an IPO item from the data source, rejects an UNKNOWN product type, and attaches a
 * participation status based on the client's agreements. Save and remove go straight to the data
 * source. The status reads the first value of the positions stream on the IO dispatcher, then
 * picks one of four statuses in a fixed order.
 */
package inv.feature.ipo.info.impl.domain

import app.portfolio.positions2.PositionsRepository
import client.ClientTypeProvider
import inv.feature.ipo.coreui.domain.model.IpoProductType
import inv.feature.ipo.info.api.domain.models.TradeSection
import inv.network.entity.agreement.Agreement.AgreementType
import inv.util.instruments.MarketType
import ipo.model.IpoDetailModel
import ipo.model.ParticipationStatus
import ipo.order.IpoOrderDataSource
import ipo.order.IpoOrderStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class IpoDetailInternalInteractorImpl(
    private val repository: IpoOrderDataSource,
    private val agreementRepository: PositionsRepository,
    private val clientTypeProvider: ClientTypeProvider
) : IpoOrderStore {

    override suspend fun loadItem(id: String, reload: Boolean): IpoDetailModel {
        val model = repository.loadItem(id, reload)

        // check throws IllegalStateException for an UNKNOWN type, before any positions are read.
        check(model.type != IpoProductType.UNKNOWN)

        val status = getParticipationStatus(
            isQualificationRequired = model.isQualificationRequired,
            requiredTests = model.requiredTests,
            currency = model.currency.name,
            tradeSection = model.tradeSection
        )

        return model.copy(participationStatus = status)
    }

    override suspend fun removeItem(id: String) {
        repository.removeItem(id)
    }

    override suspend fun saveItem(id: String) {
        repository.saveItem(id)
    }

    private suspend fun getParticipationStatus(
        isQualificationRequired: Boolean,
        requiredTests: List<Int>,
        currency: String,
        tradeSection: TradeSection
    ): ParticipationStatus {
        // A matching account is a brokerage (or, where allowed, IIS) agreement whose account
        // on the trade section's market supports the given currency.
        val isClientHasBrokerAccount = withContext(Dispatchers.IO) {
            // Only the first emission is used: a failure is rethrown as IllegalStateException, and
            // a success with a null value counts as having no account.
            val positions = agreementRepository.observePositions(null).first()
                .onFailure { throw IllegalStateException(it) }
                .getOrNull() ?: return@withContext false

            positions
                .agreements
                .filter {
                    // IIS agreements count only when the client type provider allows IIS.
                    if (clientTypeProvider.isIisAvailable()) {
                        it.type == AgreementType.BROKERAGE || it.type == AgreementType.IIS
                    } else {
                        it.type == AgreementType.BROKERAGE
                    }
                }
                .filter {
                    // Trade sections other than OTC and FOND map to MarketType.UNKNOWN.
                    val marketType = when (tradeSection) {
                        TradeSection.OTC -> MarketType.OTC
                        TradeSection.FOND -> MarketType.FOND
                        else -> MarketType.UNKNOWN
                    }
                    // Only the first account on that market is checked, and its currency must
                    // contain the item's currency name; with no such account, or a null currency,
                    // the agreement is dropped.
                    it.accounts.find { it.marketType == marketType }?.currency?.contains(currency) ?: false
                }
                .isNotEmpty()
        }

        // The order matters: without an account the result is NotParticipated whatever the other
        // flags are, and qualification wins over tests. SelectAccount carries only the first test,
        // so an account with no qualification and tests [3, 5] gives SelectAccount(3).
        return if (!isClientHasBrokerAccount) {
            ParticipationStatus.NotParticipated
        } else if (isQualificationRequired) {
            ParticipationStatus.ParticipatedWithAccounts
        } else if (requiredTests.isNotEmpty()) {
            ParticipationStatus.SelectAccount(requiredTests.first())
        } else {
            ParticipationStatus.NoAccounts
        }
    }
}
