/*
 * Loads the portfolio screen payload from the API and shares the latest one through a single
 * replayed flow, from which the item, period and error-text flows are derived. updateComposite
 * fetches and emits the payload, and getComposite and the derived flows read whatever was emitted
 * last. getComposite therefore suspends until at least one update has happened. The errorTexts
 * state is filled only as a side effect while errorTextsFlow is being collected, and release
 * clears both the replayed payload and that state.
 */
package inv.feature.portfolio.main.composite.impl.data.repository

import data.assetmapper.AssetMapperRegistry
import auth.flags.AuthSettings
import portfolio.composite.PortfolioCompositeRepository
import app.coroutines.DispatcherProvider
import app.portfolio.mapping.PortfolioErrorMapper
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.common.PortfolioItemType
import inv.feature.portfolio.main.composite.impl.data.model.PortfolioItemTypeDto
import inv.feature.portfolio.main.composite.impl.data.model.initial.InitialPortfolioDataResponseDto
import inv.feature.portfolio.main.composite.impl.domain.model.PrimaryErrorType
import inv.feature.portfolio.main.composite.impl.domain.model.assetSection.errors.GroupErrorsTextId
import inv.library.composite.model.CompositeResponse
import app.portfolio.convert.PortfolioItemConverters
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.agreement.Period
import app.portfolio6.PeriodMapper
import portfolio.api2.PortfolioApi
import portfolio2.InitialErrorText
import portfolio2.PortfolioSettings
import app.screen.base.ScreenInfo
import app.storage4.PreferenceStore
import java.util.UUID

internal class PortfolioCompositeRepositoryImpl(
    private val featureToggle: AuthSettings,
    private val accessTokenProvider: PreferenceStore,
    private val guestTokenProvider: ScreenInfo,
    private val dispatchers: DispatcherProvider,
    private val portfolioApi: PortfolioApi,
    private val itemMapper: PortfolioItemConverters,
    private val periodMapper: PeriodMapper,
    private val errorTypeMapper: PortfolioErrorMapper,
    private val errorTextMapper: AssetMapperRegistry,
) : PortfolioCompositeRepository {

    //не более одной эмиссии, replay 1 для всех инстансов flow
    private val initialDataFlow = MutableSharedFlow<InitialPortfolioDataResponseDto>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Holds the two group error texts taken from the last payload, with null for a group whose id
     * was absent; an empty map until errorTextsFlow has been collected.
     */
    private val mutableErrors = MutableStateFlow<Map<GroupErrorsTextId, String?>>(emptyMap())
    /**
     * Returns the mutable instance itself, so callers can also write to it.
     */
    override fun errorTexts(): MutableStateFlow<Map<GroupErrorsTextId, String?>> = mutableErrors

    /**
     * Each collector maps the replayed payload separately; null entries and types without a branch
     * are dropped by mapNotNull.
     */
    private val itemsFlow = initialDataFlow.map { dto ->
        dto.portfolioItems.mapNotNull {
            when (it?.type) {
                PortfolioItemTypeDto.IIS,
                PortfolioItemTypeDto.BROKERAGE -> {
                    // The DTO constant name must also exist in PortfolioItemType, otherwise
                    // valueOf throws IllegalArgumentException.
                    val type = PortfolioItemType.valueOf(it!!.type.name)
                    // A missing agreement number throws IllegalArgumentException, which fails the
                    // flow for its collector.
                    val number = requireNotNull(it.agreementNumber) {
                        "Для этого типа наличие даннного поля обязательно!"
                    }
                    PortfolioItem.AgreementPortfolioItem(
                        type = type,
                        it.isCurrent,
                        number,
                    )
                }

                // AGGREGATION is always shown as the single AGGREGATION item.
                PortfolioItemTypeDto.AGGREGATION -> PortfolioItem.AggregationPortfolioItem(
                    type = PortfolioItemType.AGGREGATION,
                    it!!.isCurrent,
                )

                PortfolioItemTypeDto.ON_BOARDING_BROKERAGE,
                PortfolioItemTypeDto.ON_BOARDING_IIS -> {
                    // Onboarding entries go to the converter; a null result from it is dropped
                    // like any other.
                    itemMapper.dtoConverter.toPortfolioItem(it)
                }

                else -> null
            }
        }
    }

    /**
     * The mapped list is never null, so every payload passes through, including one with an empty
     * periods list.
     */
    private val periodsFlow = initialDataFlow.mapNotNull { dto ->
        dto.periods.map { periodDto -> Period(periodDto.type, periodDto.periodDisplayName) }
    }

    /**
     * Emits null when the payload has no error texts, and in that case mutableErrors keeps its
     * previous value.
     */
    private val errorTextsFlow = initialDataFlow.map { dto ->
        dto.errorTexts?.also {
            // find takes the first match. For example, an entry with errorId "groupText1" and text
            // "A" gives GROUP_TEXT_1 to "A", and a missing "groupText2" gives GROUP_TEXT_2 to
            // null.
            val firstGroups = mapOf(
                GroupErrorsTextId.GROUP_TEXT_1 to it.find { it.errorId == "groupText1" }?.text,
                GroupErrorsTextId.GROUP_TEXT_2 to it.find { it.errorId == "groupText2" }?.text
            )
            // Runs once per collector for each payload, so two collectors set the same map twice.
            mutableErrors.emit(firstGroups)
        }?.map {
            // Entries whose id is not a known header id are kept, with a null type.
            InitialErrorText(
                it.errorId.byErrorId(),
                text = it.text,
                additionalText = it.additionalText
            )
        }
    }

    /**
     * first() waits for a replayed payload; after release it waits until the next updateComposite.
     */
    override suspend fun getComposite(): CompositeResponse? = withContext(dispatchers.getIoDispatcher()) {
        initialDataFlow.first().initialScreen
    }

    override fun portfolioItems(): Flow<List<PortfolioItem>> =
        itemsFlow

    override suspend fun updateComposite(acc: String, settings: PortfolioSettings) {
        val isAuth = featureToggle.isNewAuthEnabled()

        // Sends the refresh token when new auth is enabled and guestTokenProvider.title otherwise,
        // with an empty string if that value is null; each request gets a fresh random UUID.
        val response = portfolioApi.loadInitialScreen(
            settings.isAggregationScreenEnabled,
            settings.startFromOption.value,
            settings.lastAccountNumber,
            ((if (isAuth) accessTokenProvider.refreshToken else guestTokenProvider.title) ?: ""),
            UUID.randomUUID().toString(),
            acc,
            "GET_PORTFOLIO_SCREEN",
        )

        // Replaces the single replayed payload, which pushes the new value through every derived
        // flow.
        initialDataFlow.emit(response)
    }

    /**
     * Fetches directly and leaves initialDataFlow untouched, so none of the derived flows see this
     * response. For example, AGGREGATION is sent as "aggregation".
     */
    override suspend fun getCompositeByType(acc: String, type: PortfolioItemType): CompositeResponse {
        return withContext(dispatchers.getIoDispatcher()) {
            val isAuth = featureToggle.isNewAuthEnabled()
            val valueByType = type.name.lowercase()

            val response = portfolioApi.loadScreenByType(
                valueByType,
                ((if (isAuth) accessTokenProvider.refreshToken else guestTokenProvider.title) ?: ""),
                UUID.randomUUID().toString(),
                acc,
                "GET_PORTFOLIO_SCREEN",
            )

            return@withContext response
        }
    }

    override fun periodsFlow(): Flow<List<Period>> =
        periodsFlow

    override fun groupErrorsFlow(): Flow<List<InitialErrorText>?> =
        errorTextsFlow

    override fun release() {
        // Clears both cached values so that later readers see no stale data from the previous
        // load.
        initialDataFlow.resetReplayCache()
        mutableErrors.value = emptyMap()
    }

    /**
     * Maps only the seven header ids; any other id yields null.
     */
    private fun String.byErrorId(): PrimaryErrorType? = when (this) {
        "headerText1" -> PrimaryErrorType.NO_VALUE_PROFIT_HEADER
        "headerText2" -> PrimaryErrorType.INCORRECT_VALUE_NO_PROFIT_HEADER
        "headerText3" -> PrimaryErrorType.INCORRECT_VALUE_PROFIT_HEADER
        "headerText4" -> PrimaryErrorType.NO_PROFIT_HEADER
        "headerText5" -> PrimaryErrorType.INCORRECT_PROFIT_HEADER
        "headerText6" -> PrimaryErrorType.NO_VALUE_HEADER
        "headerText7" -> PrimaryErrorType.INCORRECT_VALUE_HEADER
        else -> null
    }
}
