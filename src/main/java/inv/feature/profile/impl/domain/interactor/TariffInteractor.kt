/*
 * Builds the profile's agreement and tariff data, either fresh from the repositories or from the
 * profile cache. getAccounts and getTariffsInfo each take a forceUpdate flag. When it is true they
 * load, turn the results into presentation models and write any non-null result back to the cache;
 * when it is false they return what the cache holds as a success. getAgreementList, getTariffList
 * and getTariffInfo build on those two methods. Tariff descriptions come from a "tariffs" config
 * list, which has an "Other" fallback entry.
 */
package inv.feature.profile.impl.domain.interactor

import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.fasterxml.jackson.databind.node.NullNode
import com.fasterxml.jackson.databind.node.ObjectNode
import app.config.ConfigNode
import app.config.availability.AvailabilityProvider
import app.profile.TariffRepository
import app.settings.DeviceInfoSource
import app.util.TextUtils2 as Texts
import inv.feature.profile.impl.domain.model.Tariff
import inv.feature.profile.impl.presentation.model.AgreementWithPosition
import inv.feature.profile.impl.presentation.model.TariffInfo
import inv.network.entity.currency.CurrencyType
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map
import profile.storage.ProfileCache
import user.agreements.AccountsRepository
import inv.network.entity.account.Account

/**
 * tariffCache is shared state: both fresh-load paths overwrite it, and every non-forced read
 * returns whatever it last received.
 */
class TariffInteractor(
    private val agreementsInteractor: TariffRepository,
    private val accountsRepository: AccountsRepository,
    private val configSection: AvailabilityProvider,
    internal val tariffCache: ProfileCache,
    private val settingsProvider: DeviceInfoSource,
) {
    /**
     * On a forced update each emission of the repository flow is mapped, so the cache ends up
     * holding the data from the last emission that carried any; Error results are passed on as
     * they are. Without a forced update the flow emits exactly one success with CODE_204.
     */
    fun getAccounts(forceUpdate: Boolean): Flow<InvestorResult<List<AgreementWithPosition>?>> {
        return if (forceUpdate) {
            accountsRepository.getFullAgreementsPositions(true).map {
                when (it) {
                    is InvestorResult.Success -> {
                        // Each balance is the total taken in RUB, whatever currencies the
                        // positions are in.
                        val agreementWithPositions = it.data.map { item ->
                            AgreementWithPosition(item.agreement, item.agreementPositions.accountPositions, item.agreementPositions.getTotalBalance(CurrencyType.RUB))
                        }
                        tariffCache.saveAgreements(ArrayList(agreementWithPositions))
                        InvestorResult.Success(it.code, agreementWithPositions)
                    }
                    is InvestorResult.Loading -> {
                        val agreementWithPositions = it.data?.map { item ->
                            AgreementWithPosition(item.agreement, item.agreementPositions.accountPositions, item.agreementPositions.getTotalBalance(CurrencyType.RUB))
                        }
                        // A Loading result without data leaves the cached agreements as they were.
                        if (agreementWithPositions != null) tariffCache.saveAgreements(ArrayList(agreementWithPositions))
                        InvestorResult.Loading(agreementWithPositions)
                    }
                    is InvestorResult.Error -> it
                }
            }
        } else {
            suspend { InvestorResult.Success(CodeState.CODE_204, tariffCache.getAgreements()) }.asFlow()
        }
    }

    /** The agreements with their positions, loaded afresh as getAccounts(true) ends; no data counts as none. */
    suspend fun getAgreementList(): InvestorResult<List<AgreementWithPosition>> = getAccounts(true).last().map { it.orEmpty() }

    /**
     * For example, tariffCode "invest" matches an entry whose "tariff code" is "INVEST", because
     * that match ignores case. If no entry matches, or the matching entry gives null for key, the
     * lookup falls back to the entry whose code is exactly "Other", and that match is
     * case-sensitive. The result is null when the config node is absent, null or missing. An
     * object node or any other non-array node throws instead.
     */
    fun getTariffConfigValue(tariffCode: String, key: String): String? {
        // Reads the "tariffs" config node as a list of nodes
        val tariffs = (configSection.content["tariffs"] as ConfigNode?)?.let { config ->
            when (val json = config.rootNode) {
                is ArrayNode -> {
                    val nodes = ArrayList<ConfigNode>()
                    json.elements().forEach { nodes.add(ConfigNode(it)) }
                    nodes
                }
                is ObjectNode -> throw UnsupportedOperationException("Config: failed to get List. This node is Object!")
                is NullNode, is MissingNode -> null
                else -> throw UnsupportedOperationException("Config: failed to get List. This node is not a List (" + json.nodeType + ")!")
            }
        }
        val tariff = tariffs?.firstOrNull { it.getString("tariff code").equals(tariffCode, ignoreCase = true) }
        return tariff?.getString(key) ?: tariffs?.firstOrNull { it.getString("tariff code") == "Other" }?.getString(key)
    }

    fun getConfigString(agreement: String?): String {
        val env = settingsProvider.getEnvironment()
        return Texts.concat(env.settings.basePath, agreement)
    }

    private fun buildTariffInfos(tariffs: List<Tariff>, accounts: List<Account>): List<TariffInfo> {
        return tariffs.map { tariff ->
            val title = tariff.name ?: ""
            val description = getTariffConfigValue(tariff.code, "description") ?: ""
            // An account is linked to a tariff by its tariff code, and only the first account of
            // each agreement number is kept.
            val tariffAccounts = accounts.filter { it.tariffCode == tariff.code }
                .distinctBy { it.agreementNumber }
            TariffInfo(title, description, tariff, tariffAccounts)
        }
    }

    suspend fun getTariffInfo(tariffCode: String): InvestorResult<TariffInfo> {
        val cached = tariffCache.getTariffs()
        // A null or empty cache triggers a forced reload; a reload that gives no data becomes an
        // empty list.
        val tariffs = if (cached.isNullOrEmpty()) getTariffsInfo(true).getData().orEmpty() else cached

        // A code that is not found, including after a failed reload, is reported as INTERNAL_ERROR
        // rather than the load's own error.
        val item = tariffs.firstOrNull { it.tariff.code == tariffCode }
        return if (item != null) {
            InvestorResult.Success(CodeState.CODE_204, item)
        } else {
            InvestorResult.Error(CodeState.INTERNAL_ERROR)
        }
    }

    /**
     * The tariffs loaded afresh, as getTariffsInfo(true) gives them; no data counts as no tariffs.
     */
    suspend fun getTariffList(): InvestorResult<List<TariffInfo>> = getTariffsInfo(true).map { it.orEmpty() }

    /**
     * Both loads run one after the other before either result is checked. The tariffs result
     * decides first: its Error is returned and the accounts result is then dropped. The accounts
     * result then decides between Success, Loading and its own Error.
     */
    suspend fun getTariffsInfo(forceUpdate: Boolean): InvestorResult<List<TariffInfo>?> {
        // Если нет обновления то юзаем кеш
        if (!forceUpdate) {
            // The cache may hold null, and it is returned as a success all the same.
            return InvestorResult.Success(CodeState.OK, tariffCache.getTariffs())
        }

        val tariffsResult = agreementsInteractor.loadTariffs()
        val accountsResult = accountsRepository.loadAccounts(true)
        return when (tariffsResult) {
            is InvestorResult.Success -> {
                when (accountsResult) {
                    is InvestorResult.Success -> {
                        val tariffInfo = buildTariffInfos(tariffsResult.data, accountsResult.data)
                        tariffCache.saveTariffs(ArrayList(tariffInfo))
                        // The success code comes from the accounts load, not from the tariffs
                        // load.
                        InvestorResult.Success(accountsResult.code, tariffInfo)
                    }
                    is InvestorResult.Loading -> {
                        val tariffInfo = accountsResult.data?.let { buildTariffInfos(tariffsResult.data, it) }
                        if (tariffInfo != null) tariffCache.saveTariffs(ArrayList(tariffInfo))
                        InvestorResult.Loading(tariffInfo)
                    }
                    is InvestorResult.Error -> accountsResult
                }
            }
            is InvestorResult.Loading -> {
                val tariffs = tariffsResult.data
                // With no tariff data yet, this returns Loading(null) even when the accounts load
                // failed.
                if (tariffs == null) InvestorResult.Loading(null)
                else {
                    when (accountsResult) {
                        is InvestorResult.Success -> {
                            val tariffInfo = buildTariffInfos(tariffs, accountsResult.data)
                            tariffCache.saveTariffs(ArrayList(tariffInfo))
                            // The result stays Loading because the tariffs are still loading,
                            // although the partial list is already cached.
                            InvestorResult.Loading(tariffInfo)
                        }
                        is InvestorResult.Loading -> {
                            val tariffInfo = accountsResult.data?.let { buildTariffInfos(tariffs, it) }
                            if (tariffInfo != null) tariffCache.saveTariffs(ArrayList(tariffInfo))
                            InvestorResult.Loading(tariffInfo)
                        }
                        is InvestorResult.Error -> accountsResult
                    }
                }
            }
            is InvestorResult.Error -> tariffsResult
        }
    }

}
