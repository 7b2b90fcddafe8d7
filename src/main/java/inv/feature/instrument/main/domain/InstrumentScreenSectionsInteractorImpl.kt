/*
 * Picks the sections of an instrument screen for a given instrument and type family, in display
 * order. getEnabledSections branches on the family, and each branch builds a list that starts with
 * OVERVIEW and adds further sections gated by toggles from sectionAvailability. Some sections are
 * also gated by instrumentStatus.isActive(), which is read once per call and reused for every
 * check in that call. The order of the add calls fixes the order of sections in the returned list.
 */
package inv.feature.instrument.main.domain

import ba0.InstrumentScreenSectionsInteractor
import e50.FactoryRepository
import i80.InstrumentId
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import app.auth3.SessionController

internal class InstrumentScreenSectionsInteractorImpl(
    private val instrumentStatus: SessionController,
    private val financialIndicators: FactoryRepository,
    private val sectionAvailability: InstrumentMainFeatureToggles,
) : InstrumentScreenSectionsInteractor {

    override suspend fun getEnabledSections(
        instrumentId: InstrumentId,
        family: InstrumentTypeFamily,
    ): List<InstrumentScreenSection> {
        // Only STOCKS, BONDS, CURRENCIES and FUTURE are handled; any other family throws
        // IllegalStateException instead of returning an empty list.
        return when (family) {
            InstrumentTypeFamily.STOCKS -> createStocksSections(instrumentId)

            InstrumentTypeFamily.BONDS -> buildList {
                // Read once up front so the DOM and operations-history checks both see the same
                // active state.
                val isInstrumentActive = instrumentStatus.isActive()

                add(InstrumentScreenSection.OVERVIEW)
                // Coupons depend only on their toggle, so an inactive bond can still show them.
                if (sectionAvailability.isCouponsAvailable()) {
                    add(InstrumentScreenSection.COUPONS)
                }
                if (isInstrumentActive && sectionAvailability.isDomAvailable()) {
                    add(InstrumentScreenSection.DOM)
                }
                if (isInstrumentActive && sectionAvailability.isOperationsHistoryAvailable()) {
                    add(InstrumentScreenSection.OPERATIONS_HISTORY)
                }
            }

            InstrumentTypeFamily.CURRENCIES -> buildList {
                val isInstrumentActive = instrumentStatus.isActive()

                add(InstrumentScreenSection.OVERVIEW)
                if (isInstrumentActive && sectionAvailability.isDomAvailable()) {
                    add(InstrumentScreenSection.DOM)
                }
                if (isInstrumentActive && sectionAvailability.isOperationsHistoryAvailable()) {
                    add(InstrumentScreenSection.OPERATIONS_HISTORY)
                }
            }

            // Same rules as CURRENCIES: an inactive instrument gets only OVERVIEW.
            InstrumentTypeFamily.FUTURE -> buildList {
                val isInstrumentActive = instrumentStatus.isActive()

                add(InstrumentScreenSection.OVERVIEW)
                if (isInstrumentActive && sectionAvailability.isDomAvailable()) {
                    add(InstrumentScreenSection.DOM)
                }
                if (isInstrumentActive && sectionAvailability.isOperationsHistoryAvailable()) {
                    add(InstrumentScreenSection.OPERATIONS_HISTORY)
                }
            }

            else -> throw IllegalStateException("Unknown InstrumentFamilyType")
        }
    }

    /**
     * Example: an inactive stock with the dividend and news toggles on gives [OVERVIEW, DIVIDEND,
     * NEWS], while FINANCIAL_INDICATORS, DOM and OPERATIONS_HISTORY are dropped.
     */
    private suspend fun createStocksSections(instrumentId: InstrumentId) = buildList {
        val isInstrumentActive = instrumentStatus.isActive()

        add(InstrumentScreenSection.OVERVIEW)
        // Because && short-circuits, isFinancialIndicatorsEnabled is only called when isActive() is
        // true.
        if (isInstrumentActive && financialIndicators.isFinancialIndicatorsEnabled(instrumentId)) {
            add(InstrumentScreenSection.FINANCIAL_INDICATORS)
        }
        // Dividend and news ignore the active state and depend only on their toggles.
        if (sectionAvailability.isDividendAvailable()) {
            add(InstrumentScreenSection.DIVIDEND)
        }
        if (isInstrumentActive && sectionAvailability.isDomAvailable()) {
            add(InstrumentScreenSection.DOM)
        }
        if (sectionAvailability.isNewsAvailable()) {
            add(InstrumentScreenSection.NEWS)
        }
        if (isInstrumentActive && sectionAvailability.isOperationsHistoryAvailable()) {
            add(InstrumentScreenSection.OPERATIONS_HISTORY)
        }
    }
}
