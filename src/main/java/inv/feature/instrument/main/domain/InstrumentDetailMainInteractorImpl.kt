/*
 * Resolves instruments by id or by ticker and class code, builds a display name from the
 * instrument's category and subtype, and passes availability checks straight to fundRepository.
 * Names for two fund subtypes come from the sberFundRepository listing and fall back to the
 * instrument's own name.
 */
package inv.feature.instrument.main.domain

import instrumentdomain.InstrumentDetailMainInteractor
import app.analytics11.EligibilityChecker
import app.analytics11.InstrumentRepository
import app.analytics11.ItemLister
import app.instrument4.InstrumentDetail
import instrumentcore.InstrumentCategory
import instrumentcore.InstrumentId
import instrumentcore.InstrumentSubType
import java.util.concurrent.CancellationException

class InstrumentDetailMainInteractorImpl(
    private val instrumentRepository: InstrumentRepository,
    private val fundRepository: EligibilityChecker,
    private val sberFundRepository: ItemLister,
) : InstrumentDetailMainInteractor {

    override suspend fun isInstrumentAvailable(instrumentId: InstrumentId): Boolean =
        fundRepository.isEligible(instrumentId)

    override suspend fun isInstrumentAvailableFor(
        instrumentId: InstrumentId,
        isQualified: Boolean
    ): Boolean =
        fundRepository.updateEligibility(instrumentId, isQualified)


    /**
     * Display names by category: NOT_SPECIFIED gives an empty string, a currency uses its name,
     * and OTHER uses companyName unless it is empty. A stock uses companyName when it is present
     * and appends a fixed suffix for privileged shares and depositary receipts; a null or empty
     * companyName falls back to name.
     */
    override suspend fun getDisplayName(instrumentDetail: InstrumentDetail): String =
        when (instrumentDetail.instrumentType.category) {
            InstrumentCategory.NOT_SPECIFIED -> ""
            InstrumentCategory.CURRENCY -> instrumentDetail.name
            InstrumentCategory.FUND ->
                when (instrumentDetail.instrumentType.subType) {
                    InstrumentSubType.SB_FUND,
                    InstrumentSubType.INN_FUND -> {
                        getSberFundName(instrumentDetail)
                    }

                    else -> instrumentDetail.name
                }

            InstrumentCategory.OTHER ->
                instrumentDetail.companyName.takeIf { it.isNotEmpty() } ?: instrumentDetail.name

            InstrumentCategory.STOCK -> {
                val companyName = instrumentDetail.companyName
                if (companyName.isNullOrEmpty()) {
                    instrumentDetail.name
                } else when (instrumentDetail.instrumentType.subType) {
                    InstrumentSubType.PRIVILEGED_SHARES -> "$companyName ап"
                    InstrumentSubType.DEPOSITARY_RECEIPTS -> "$companyName др"
                    else -> companyName
                }
            }
        }

    /**
     * A non-null instrumentId wins even when ticker and classCode are also given. Without it both
     * ticker and classCode are required, otherwise IllegalArgumentException is thrown.
     */
    override suspend fun findInstrument(
        instrumentId: String?,
        ticker: String?,
        classCode: String?
    ): InstrumentDetail =
        when {
            instrumentId != null -> instrumentRepository.findById(instrumentId)
            ticker == null || classCode == null ->
                throw IllegalArgumentException("instrumentId($instrumentId) or ticker[$ticker] and classCode[$classCode] should not be null")

            else -> instrumentRepository.resolveAccount(ticker, classCode)
        }

    /**
     * A failed listing, other than cancellation, is treated like no match, so the name falls back
     * to instrumentDetail.name. A fund matches only when both ticker and classCode are equal, and
     * the first match is used.
     */
    private suspend fun getSberFundName(instrumentDetail: InstrumentDetail): String {
        val funds = try {
            sberFundRepository.listItems()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        return funds?.firstOrNull {
            it.ticker == instrumentDetail.instrumentId.ticker && it.classCode == instrumentDetail.instrumentId.classCode
        }?.name ?: instrumentDetail.name
    }
}
