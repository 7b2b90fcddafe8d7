/*
 * Implements SolleVelApi by building Apollo request objects, sending them through the injected
 * data source and turning the responses into app models with the mappers, each wrapped in Result.
 * Every request is stamped with ApolloParam.rsTm() and ApolloParam.rqUid(), and most also carry
 * AppData built from the app version name. Every failure except CancellationException becomes
 * Result.failure, while cancellation is rethrown. Selection summaries first pass a feature-toggle
 * check and then go through getTypeSelection, which turns GraphQL error codes into domain
 * exceptions.
 */
package inv.feature.infoservice.sollevel.impl.data.repository

import sollevel.SolleVelApi
import app.version.AppVersion
import com.apollographql.apollo3.api.Optional
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelNotFoundException
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelQualificationException
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelToggleException
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelType
import inv.feature.infoservice.analyticselection.impl.data.SolleVelRepository
import inv.network.apollo.ApolloParam
import inv.network.apollo.type.AppData
import inv.network.apollo.type.GetSelectionInstrumentRq
import inv.network.apollo.type.GetSelectionListRq
import inv.network.apollo.type.GetSelectionMarketDataRq
import inv.network.apollo.type.GetSelectionRq
import inv.network.apollo.type.Platform
import inv.network.apollo.type.TickerClasscode
import java.util.concurrent.CancellationException
import apollo.json.helper.SolleVelMapper
import apollo.json.helper.InstrumentDetailsMapper
import apollo.json.helper.SelectionInstrumentMapper
import apollo.json.helper.SelectionMarketDataMapper
import app.selection.SolleVelItem
import selection.SelectionDetails
import app.selection.SelectionInstrument
import app.selection.SelectionInstrumentRs
import app.selection.SelectionMarketData
import app.settings2.FeatureToggles

/**
 * Holds only injected collaborators and no mutable state, so concurrent calls share nothing but
 * those dependencies.
 */
internal class SolleVelRepositoryImpl(
    private val dataSource: SolleVelRepository,
    private val listMapper: SolleVelMapper,
    private val instrumentMapper: SelectionInstrumentMapper,
    private val marketDataMapper: SelectionMarketDataMapper,
    private val selectionMapper: InstrumentDetailsMapper,
    private val toggleChecker: FeatureToggles,
    private val appInfo: AppVersion
): SolleVelApi {

    /**
     * Wrapping the value in Optional.Present makes the request always send appData with the app
     * name and platform ANDROID, instead of leaving the field out.
     */
    fun buildAppData() = Optional.Present(AppData(appInfo.name, Platform.ANDROID))

    override suspend fun fetchDetails(
        contentCode: String,
        brand: String,
        type: String
    ): Result<SelectionInstrumentRs> = try {
        // requireNotNull turns a null data block or a null getSelectionInstrument into
        // IllegalArgumentException, which the catch below returns as Result.failure.
        Result.success(
            instrumentMapper.convert(
                requireNotNull(
                    dataSource.getSelectionInstrument(
                        GetSelectionInstrumentRq(
                            ApolloParam.rsTm(),
                            rqUid = ApolloParam.rqUid(),
                            contentCode,
                            brand,
                            type,
                            appData = buildAppData()
                        )
                    ).data
                        ?.getSelectionInstrument
                )
            )
        )
    } catch (e: CancellationException) {
        // cancellation must reach the caller instead of becoming a failed result
        throw e
    } catch (e: Throwable) {
        // The Throwable catch also covers errors from the mapper and the data source, so this
        // method never throws anything except cancellation.
        Result.failure(e)
    }

    override suspend fun fetchSelectionsBatch(
        tickers: List<SelectionInstrument>
    ): Result<SelectionMarketData> = try {
        // This request carries no appData, unlike the other requests built here.
        GetSelectionMarketDataRq(
            rqTm = ApolloParam.rsTm(),
            rqUid = ApolloParam.rqUid(),
            instruments = tickers.map {
                // Each SelectionInstrument maps to exactly one ticker and class code pair in input
                // order, and an empty list is sent as an empty instruments list.
                TickerClasscode(ticker = it.ticker, classcode = it.classCode)
            }
        ).let {
            // The raw data-source response goes straight to SelectionMarketDataMapper.mapResponse,
            // so any null handling is left to that mapper.
            Result.success(SelectionMarketDataMapper.mapResponse(dataSource.getSelectionMarketData(it)))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    override suspend fun fetchSelectionSummary(
        selectionId: String,
        solleVelType: SolleVelType
    ): Result<SelectionDetails> {
        // A disabled toggle fails right away with SolleVelToggleException, and no request
        // is made.
        return when(solleVelType) {
            // The when has no else branch, so a new SolleVelType value needs its own toggle branch
            // before this compiles.
            SolleVelType.REGULAR ->
                if(toggleChecker.isRegularSelectionEnabled) getTypeSelection(selectionId, solleVelType)
                else Result.failure(SolleVelToggleException())

            SolleVelType.THEMATIC ->
                if(toggleChecker.isThematicSelectionEnabled) getTypeSelection(selectionId, solleVelType)
                else Result.failure(SolleVelToggleException())
        }
    }

    /**
     * A null list is sent as Optional.Absent, which leaves the filter out, while an empty list is
     * sent as Present(emptyList()); selectionId fills brandIds and instrumentType fills
     * selectionTypes.
     */
    override suspend fun fetchSelectionLists(
        selectionId: List<String>?,
        instrumentType: List<String>?
    ): Result<List<SolleVelItem>> = try {
        GetSelectionListRq(
            rqUid = ApolloParam.rqUid(),
            rqTm = ApolloParam.rsTm(),
            brandIds = if (selectionId == null) Optional.Absent else Optional.Present(selectionId),
            appData = buildAppData(),
            selectionTypes = if (instrumentType == null) Optional.Absent else Optional.Present(instrumentType)
        ).let {
            Result.success(listMapper.toModels(dataSource.getSelectionList(it)))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /**
     * Does no toggle check itself, so calling it directly skips the gate in fetchSelectionSummary.
     */
    suspend fun getTypeSelection(
        selectionId: String,
        solleVelType: SolleVelType
    ): Result<SelectionDetails> = try {
        // A null solleVelType.value leaves the type argument out as Optional.Absent.
        GetSelectionRq(
            ApolloParam.rsTm(),
            rqUid = ApolloParam.rqUid(),
            selectionId,
            appData = buildAppData(),
            solleVelType.value?.let { Optional.Present(it) } ?: Optional.Absent
        ).let {
            // The exceptions thrown inside apply are caught below and returned as Result.failure.
            // Callers therefore get SolleVelQualificationException or
            // SolleVelNotFoundException as the failure cause.
            val selection = dataSource.getSelection(it).apply {
                // the error code of the first GraphQL error tells why the selection is unavailable
                this.hasErrors().takeIf { errorsExist -> errorsExist }?.let {
                    // The safe cast yields null when there is no errors list, no extensions or a
                    // code that is not a String, and a null code falls through to the else branch.
                    val errorCode = this.errors?.first()?.extensions?.get("code") as? String
                    // Lowercasing makes "NOT_FOUND" and "not_found" match the same branch, and any
                    // other code is ignored, so the response then depends on its data check.
                    when (errorCode?.lowercase()) {
                        "not_qualified" -> throw SolleVelQualificationException()
                        "not_found" -> throw SolleVelNotFoundException()

                        else -> null
                    }
                }
            }.let { response ->
                val getSelection = requireNotNull(response.data?.getSelection)
                // A selection with no instruments fails with IllegalArgumentException and never
                // reaches the mapper.
                require(getSelection.selection.instruments.isNotEmpty())
                selectionMapper.convert(getSelection)
            }
            Result.success(selection)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
