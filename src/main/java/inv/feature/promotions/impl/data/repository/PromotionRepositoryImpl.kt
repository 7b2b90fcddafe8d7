/*
 * Implements the promotion repository by calling the promotions API on the IO dispatcher, mapping
 * responses to domain models and keeping results in a shared promotion cache. Most requests go
 * through withErrorChecking, which refuses to run offline and turns Jackson parse errors or
 * forbidden response states into PromotionException. Reads fill the cache, while a successful
 * consent or withdrawal clears it. The giftCache flag decides whether cached sale conditions and
 * promotion lists are served before the network.
 */
package inv.feature.promotions.impl.data.repository

import android.accounts.NetworkErrorException
import app.coroutines.DispatcherProvider
import util.time.DateFormatters
import app.promotion2.PromotionInfoConverter
import app.promotion2.PromotionMapper
import app.promotion2.ResponseStateConverter
import app.promotion2.SaleConditionsResponseConverter
import app.promotion2.WithdrawalResponseConverter
import app.promotions.flags.FeatureFlags
import app.promotions.model.LoadState
import promotionsorting.PromotionComparator
import app.usecase.PromotionRepository
import app.version.AppVersion
import com.fasterxml.jackson.core.JacksonException
import velnotro.convert.InstrumentDetailsConverter
import inv.feature.promotions.api.domain.model.PromotionFromType
import inv.feature.promotions.impl.data.model.CheckRewardRequest
import inv.feature.promotions.impl.data.model.CommonRequest
import inv.feature.promotions.impl.data.model.CommonResponse
import inv.feature.promotions.impl.data.model.ConnectionRequest
import inv.feature.promotions.impl.data.model.PromotionRequest
import inv.feature.promotions.impl.data.model.ResponseState
import inv.feature.promotions.impl.data.model.WithdrawalRequest
import inv.feature.promotions.impl.domain.model.GiftStatus
import inv.feature.promotions.impl.domain.model.PromotionException
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.apollo.ApolloParam
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import promotions.api.PromotionsApi
import promotions.cache.PromotionCache
import promotions.gift.sell.Promotion
import promotions.gift.sell.PromotionInfoModel
import promotions.gift.sell.SaleConditions

internal class PromotionRepositoryImpl(
    private val api: PromotionsApi,
    private val promotionDtoMapper: PromotionMapper,
    private val cache: PromotionCache,
    private val dispatchers: DispatcherProvider,
    private val promotionInfoMapper: PromotionInfoConverter,
    private val saleConditionsMapper: SaleConditionsResponseConverter,
    private val userSession: AppVersion,
    private val rewardMapper: ResponseStateConverter,
    private val connectionInteractor: ConnectionInteractor,
    private val featureToggles: FeatureFlags,
    private val withdrawalMapper: WithdrawalResponseConverter,
    private val promotionListMapper: InstrumentDetailsConverter
) : PromotionRepository {

    /**
     * The XXX pattern writes the zone offset with a colon, such as +03:00, or Z for UTC. The
     * formatter is built lazily on the first request.
     */
    private val dateTimeFormatter by lazy { DateFormatters.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX") }
    /**
     * Held only by getPromotions, so a second caller for a promotion list waits until the first
     * caller's network result has been written to the cache.
     */
    private val mutex = Mutex()

    /**
     * A FAILURE state throws inside requestWithFailureCheck before this comparison. Any other
     * non-SUCCESS state, such as WRONG, returns false and leaves the cache untouched.
     */
    override suspend fun acceptGift(promotionId: String) = withContext(
        dispatchers.getIoDispatcher()
    ) {
        val response = requestWithFailureCheck {
            api.giveConsent(
                ApolloParam.rqUid(),
                getCurrentDateTime(),
                "ANDROID",
                userSession.name,
                CommonRequest(promotionId)
            )
        }
        (response.state == "SUCCESS").also { if (it) cache.clear() }
    }

    override suspend fun getPromotionInfo(
        source: String,
        id: String?
    ): PromotionInfoModel =
        withContext(dispatchers.getIoDispatcher()) {
            // INPUT_CACHE reads stored info without a request. Any other source calls connect, and
            // a non-SUCCESS state or missing info yields null here.
            val info = when (source) {
                "INPUT_CACHE" -> cache.getPromotionInfo()
                else -> requestWithFailureCheck {
                    api.connect(
                        ApolloParam.rqUid(),
                        getCurrentDateTime(),
                        "ANDROID",
                        userSession.name,
                        ConnectionRequest(source, id)
                    )
                }.takeIf { it.state == "SUCCESS" }
                    ?.info
                    .also {
                        // Only non-null info is written back. INPUT stores the info itself.
                        // PROFILE with an id marks the matching cached PROFILE promotion as
                        // viewed.
                        when {
                            it != null && source == "INPUT" -> cache.setPromotionInfo(it)
                            it != null && source == "PROFILE" && id != null -> {
                                cache
                                    .getPromotionsByType(PromotionFromType.PROFILE)
                                    ?.toMutableList()
                                    ?.apply {
                                        // Inside run, this is the index of the first promotion
                                        // whose type equals id. A result of -1, or a missing
                                        // cached list, leaves the cache unchanged.
                                        indexOfFirst { it.type == id }.takeIf { it != -1 }?.run {
                                            this@apply[this] = this@apply[this].copy(viewed = true)
                                            cache.putPromotions(PromotionFromType.PROFILE, this@apply)
                                        }
                                    }
                            }
                        }
                    }
            }
            // A null value, from an empty cache or a failed connect, becomes PromotionException.
            promotionInfoMapper.convert(info ?: throwPromotionException())
        }

    override suspend fun getSaleConditions(experienceId: String): SaleConditions {
        return withContext(dispatchers.getIoDispatcher()) {
            // The takeIf checks only the flag. With giftCache off, a cached entry is ignored. With
            // it on, a missing entry falls through to the network. A fetched result is cached
            // either way.
            cache.getSaleCondition(experienceId).takeIf { featureToggles.giftCache }
                ?: requestWithFailureCheck {
                    api.getProgress(
                        ApolloParam.rqUid(),
                        getCurrentDateTime(),
                        "ANDROID",
                        userSession.name,
                        CommonRequest(experienceId)
                    )
                }.takeIf { it.state == "SUCCESS" }
                    ?.let(saleConditionsMapper::convert)
                    ?.also {
                        cache.putSaleCondition(experienceId, it)
                    } ?: throwPromotionException()
        }
    }

    /**
     * Works only on cached PORTFOLIO promotions and never calls the network. A promotion is kept
     * when any of its gifts matches the ticker, the class code and the IN_PROGRESS status. Missing
     * gift info counts as no match, and a missing list converts as empty.
     */
    override fun getPromotionItems(securityId: String, accountCode: String) = with(cache) {
        getPromotionsByType(PromotionFromType.PORTFOLIO)?.filter { promotion ->
            promotion.giftInfo
                ?.any { giftInfo ->
                    giftInfo.ticker == securityId
                            && giftInfo.classCode == accountCode
                            && giftInfo.status == GiftStatus.IN_PROGRESS
                }
                ?: false
        } ?: emptyList()
    }.let { promotionListMapper.convertAll(it) }

    override suspend fun getPromotions(
        type: PromotionFromType
    ) = withContext(dispatchers.getIoDispatcher()) {
        mutex.withLock {
            // With giftCache on, the network is used only when the cache returns null for this
            // type.
            when {
                featureToggles.giftCache -> cache.getPromotionsByType(type)
                    ?: getPromotionFromNetwork(type)
                else -> getPromotionFromNetwork(type)
            }
        }
    }

    override suspend fun checkReward(
        experienceId: String,
        accountUid: String
    ) = withContext(dispatchers.getIoDispatcher()) {
        // Only a FAILURE state throws. Every other state, including WRONG, is passed to
        // rewardMapper.
        requestWithFailureCheck {
            api.checkReward(
                ApolloParam.rqUid(),
                getCurrentDateTime(),
                "ANDROID",
                userSession.name,
                CheckRewardRequest(experienceId, accountUid)
            )
        }.let(rewardMapper::convert)
    }

    /**
     * When check-on-start is set, Loading is returned without any request. Otherwise INPUT info is
     * fetched, which also caches it. A type gives Message2, and a failure or missing type gives
     * Empty.
     */
    override suspend fun checkConnection(): LoadState =
        when (cache.getCheckOnStart()) {
            true -> LoadState.Loading.instance
            else -> {
                val info = try {
                    getPromotionInfo("INPUT", null)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    null
                }
                info?.type?.let(LoadState::Message2)
                    ?: LoadState.Empty.instance
            }
        }

    override fun setRefreshEnabled(enabled: Boolean) = cache.setCheckOnStart(enabled)

    override suspend fun withdrawal(
        type: String,
        accountCode: String,
        accountMgmtType: String
    ) = withContext(dispatchers.getIoDispatcher()) {
        // Both FAILURE and WRONG throw here. SUCCESS or PROCESS clear the cache, and any other
        // state is converted without clearing it.
        withErrorChecking(listOf(ResponseState.FAILURE, ResponseState.WRONG)) {
            api.withdraw(
                ApolloParam.rqUid(),
                getCurrentDateTime(),
                "ANDROID",
                userSession.name,
                WithdrawalRequest(
                    type,
                    accountCode,
                    accountMgmtType
                )
            )
        }.also {
            if (it.state == "SUCCESS" || it.state == "PROCESS") {
                cache.clear()
            }
        }.run(withdrawalMapper::convert)
    }

    /**
     * Calls the API directly, without the connectivity and response-state checks that
     * withErrorChecking applies.
     */
    private suspend fun getPromotionFromNetwork(
        type: PromotionFromType
    ): List<Promotion>? = api.getPromotions(
        ApolloParam.rqUid(),
        getCurrentDateTime(),
        "ANDROID",
        userSession.name,
        PromotionRequest(type.name)
    )
        .promotions
        ?.let {
            promotionDtoMapper.convertAll(it)
        }
        ?.let {
            when {
                // With server-side sorting enabled, the response order is kept. Otherwise the list
                // is sorted with PromotionComparator.
                featureToggles.promotionsSortingOnServer -> it
                else -> it.sortedWith(PromotionComparator())
            }
        }
        .also { cache.putPromotions(type, it ?: emptyList()) }

    /**
     * Method for requesting with default network error handling
     * @throws NetworkErrorException - network is not available (offline)
     * @throws PromotionException - the response could not be parsed, also
     * in case network responded with unsuccessful answer
     */
    private suspend fun <T : CommonResponse> requestWithFailureCheck(request: suspend () -> T) =
        withErrorChecking(listOf(ResponseState.FAILURE), request)

    /**
     * Any connection status other than AVAILABLE throws NetworkErrorException without invoking
     * request. Non-Jackson exceptions from request propagate unchanged. The state string is
     * compared with enum names, so a WRONG state throws only when WRONG is in forbiddenStatus.
     */
    private suspend fun <T : CommonResponse> withErrorChecking(
        forbiddenStatus: List<ResponseState>,
        request: suspend () -> T
    ): T = when (connectionInteractor.status) {
        ConnectionInteractor.InternetStatus.AVAILABLE -> try {
            request.invoke()
        } catch (e: JacksonException) {
            throwPromotionException()
        }
        else -> throw NetworkErrorException()
    }.also {
        if (forbiddenStatus.map { it.name }.contains(it.state)) {
            throwPromotionException()
        }
    }

    /**
     * The Nothing return type lets callers use this on the right side of an elvis expression.
     */
    private fun throwPromotionException(): Nothing = throw PromotionException(null)

    /**
     * Formats the current instant in the device's default time zone, giving the timestamp sent
     * with each request.
     */
    fun getCurrentDateTime() = dateTimeFormatter.withZone(ZoneId.systemDefault())
        .format(Instant.now())
}
